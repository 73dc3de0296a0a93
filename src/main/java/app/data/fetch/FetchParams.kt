package app.data.fetch

/**
 * What is asked of a [ResourceFetcher] and by which [CachePolicy]; the fetcher reports the results
 * here.
 */
abstract class FetchParams<Params, Data>(val params: Params, var cachePolicy: CachePolicy) {
	/** Runs before the policy is read, so it may still change the policy. */
	open fun prepare() {
	}

	/**
	 * This returns the policy as it stands, which prepare may have changed.
	 */
	fun policy() = cachePolicy

	/**
	 * These defaults are empty, so a subclass overrides only what it needs.
	 */
	open fun onCache(data: Data) {
	}

	abstract fun onValue(data: Data)

	abstract fun onError(error: Throwable)

	open fun onComplete() {
	}
}
