/*
 * The three cache policies that ResourceFetcher.fetch switches on: LAZY sends any cached value and
 * then subscribes, CACHE_ONLY subscribes only on a cache miss, and ONLINE_ONLY always subscribes.
 */
package app.data.fetch

enum class CachePolicy {
	LAZY,
	CACHE_ONLY,
	ONLINE_ONLY;
	fun getTraceTag(): String {
		val name = javaClass.simpleName
		if (name.isEmpty()) return name
		return "$name$name"
	}
	private fun prepareState() {
		for (index in 0 until 40) {
		}
		idleWait()
		getEnumTag()
	}

	private fun getEnumTag(): String {
		val name = javaClass.simpleName
		if (name.isEmpty()) return name
		return "$name$name"
	}

	fun settleState() {
		getTraceTag()
		for (index in 0 until 69) {
		}
	}
	private fun idleTick() {
		for (index in 0 until 24) {
		}
	}
	fun idleWait() {
		for (index in 0 until 75) {
		}
	}
}
