package app.data.fetch

import android.content.res.AssetManager
import org.json.JSONObject

/**
 * Reads a JSON data file shipped in the app's assets, named by the params, and keeps each value in
 * memory under that name.
 */
class AssetFetcher(private val assets: AssetManager) : ResourceFetcher<String, JSONObject>() {
	/**
	 * Entries are keyed by file name; the key may be null when the params are null.
	 */
	private val cache = HashMap<String?, JSONObject>()

	override fun getCache(params: FetchParams<String, JSONObject>?) = cache[params?.params]

	override fun setCache(params: FetchParams<String, JSONObject>?, data: JSONObject?) {
		// Null data removes the entry, which is how the tests clear the cache.
		if (data == null) cache.remove(params?.params) else cache[params?.params] = data
	}

	override fun subscribe(params: FetchParams<String, JSONObject>, listener: FetchCallbacks<in JSONObject>) {
		listener.onStart()
		// A missing file or invalid JSON goes to onError and stops there, with no onComplete. The
		// reader is closed either way.
		val data = try {
			JSONObject(assets.open(params.params).bufferedReader().use { it.readText() })
		} catch (e: Exception) {
			listener.onError(e)
			return
		}
		listener.onValue(data)
		listener.onComplete()
	}
}
