/*
 * Checks each cache policy of AssetFetcher's fetch with a Recorder that logs what is reported.
 * Each test first seeds the cache for the file, where null clears it. The stale object is told
 * apart by identity, so the log shows whether a value came from the cache or from the file.
 */
package app.data.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceFetcherTest {
    private final AssetFetcher fetcher = new AssetFetcher(RuntimeEnvironment.getApplication().getAssets());
    private final JSONObject stale = new JSONObject();

    /** Records what the fetcher reports, and checks that each value is cached before it arrives. */
    private class Recorder extends FetchParams<String, JSONObject> {
        final List<String> events = new ArrayList<>();
        CachePolicy prepared;

        Recorder(String file, CachePolicy policy) {
            super(file, policy);
        }

        @Override
        public void prepare() {
            // Only a test that sets prepared changes the policy here.
            if (prepared != null) {
                setCachePolicy(prepared);
            }
        }

        @Override
        public void onCache(JSONObject data) {
            events.add(data == stale ? "cache:stale" : "cache");
        }

        @Override
        public void onValue(JSONObject data) {
            // Every value, from the cache or from the file, must already be cached when it
            // arrives.
            assertSame(data, fetcher.getCache(this));
            events.add(data == stale ? "value:stale" : "value:" + data.optString("type"));
        }

        @Override
        public void onError(Throwable error) {
            events.add("error");
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    /**
     * Passing null removes any entry for the file, so the fetch starts on a miss.
     */
    private List<String> fetch(Recorder params, JSONObject cached) {
        fetcher.setCache(params, cached);
        fetcher.fetch(params);
        return params.events;
    }

    @Test
    public void cacheOnlyDeliversAHitWithoutSubscribingAndSubscribesOnAMiss() {
        // The file is missing, so a subscribe would end in an error.
        assertEquals(List.of("cache:stale", "value:stale", "complete"),
                fetch(new Recorder("missing.json", CachePolicy.CACHE_ONLY), stale));
        Recorder miss = new Recorder("panel.json", CachePolicy.CACHE_ONLY);
        // A miss reports no cache event; the file's value is delivered and kept.
        assertEquals(List.of("value:RAIN", "complete"), fetch(miss, null));
        assertEquals("RAIN", fetcher.getCache(miss).optString("type"));
    }

    @Test
    public void lazyReportsTheCacheFirstAndStillSubscribes() {
        // LAZY reports the stale entry, then reads the file anyway.
        assertEquals(List.of("cache:stale", "value:RAIN", "complete"),
                fetch(new Recorder("panel.json", CachePolicy.LAZY), stale));
    }

    @Test
    public void onlineOnlyIgnoresTheCacheButStoresTheValue() {
        Recorder params = new Recorder("panel.json", CachePolicy.ONLINE_ONLY);
        // The stale entry is never reported, and the file's value replaces it.
        assertEquals(List.of("value:RAIN", "complete"), fetch(params, stale));
        assertEquals("RAIN", fetcher.getCache(params).optString("type"));
    }

    @Test
    public void prepareRunsBeforeThePolicyIsRead() {
        Recorder params = new Recorder("panel.json", CachePolicy.CACHE_ONLY);
        params.prepared = CachePolicy.ONLINE_ONLY;
        // prepare switches to ONLINE_ONLY before the policy is read, so the stale entry is
        // skipped.
        assertEquals(List.of("value:RAIN", "complete"), fetch(params, stale));
    }

    @Test
    public void aMissingOrMalformedFileEndsInAnError() {
        // An error ends the fetch: no value and no completion follow it.
        assertEquals(List.of("error"), fetch(new Recorder("missing.json", CachePolicy.ONLINE_ONLY), null));
        // A text file of the framework's assets that is no JSON.
        assertEquals(List.of("error"), fetch(new Recorder("geoid_map/README.md", CachePolicy.ONLINE_ONLY), null));
    }
}
