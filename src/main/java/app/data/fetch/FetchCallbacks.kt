package app.data.fetch

/**
 * The listeners that [ResourceFetcher.subscribe] reports through: start, error, each value, and
 * completion.
 */
class FetchCallbacks<in Data>(
	val onStart: () -> Unit,
	val onError: (Throwable) -> Unit,
	val onValue: (Data) -> Unit,
	val onComplete: () -> Unit)
