/*
 * Robolectric tests that launch MainActivity against a local YoutubeServer and check the titles in
 * its list. launch builds the activity from intent-URI extras and runs only its creation, so rows
 * can read what onCreate drew from the cache; load then starts it and waits for the loader. One
 * server, started on the first launch, serves every test.
 */
package com.bravabex.playtubedemo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bravabex.playtubedemo.cache.FileCache;
import com.bravabex.playtubedemo.cache.FileCache.CacheType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.YoutubeServer;

/** run() is the start command (README); the other tests take each load through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Started lazily by launch; start() points the youtube.root property at its port. The search
     * test stops it and sets it to null so the next launch starts a new one.
     */
    private static YoutubeServer server;

    @Test
    public void run() throws Exception {
        // -Dstarts=N repeats the launch N times (default 1), and -Dextras gives the extras, none
        // by default, which means the top chart.
        for (int i = 1; i <= Integer.getInteger("starts", 1); i++) {
            ActivityController<MainActivity> controller = launch(System.getProperty("extras", ""));
            System.out.println("-- start " + i + ", shown before the load:\n" + String.join("\n", rows(controller)));
            System.out.println("-- loaded:\n" + String.join("\n", load(controller)));
        }
    }

    /** Creates the activity with extras as an intent URI gives them ("i.loader=1;S.query=x"). */
    private static ActivityController<MainActivity> launch(String extras) throws Exception {
        if (server == null) {
            server = YoutubeServer.start();
        }
        // For extras "i.loader=1;S.query=x" this parses "#Intent;i.loader=1;S.query=x;end", an int
        // extra loader 1 and a String extra query x; B. gives booleans. Empty extras give
        // "#Intent;end", an intent with no extras.
        Intent intent = Intent.parseUri("#Intent;" + (extras.isEmpty() ? "" : extras + ";") + "end", 0);
        return Robolectric.buildActivity(MainActivity.class, intent).create();
    }

    /** Starts the activity and waits 0.3 seconds, and on up to 20 while its loader has not delivered. */
    private static List<String> load(ActivityController<MainActivity> controller) throws Exception {
        controller.start().resume();
        long start = System.currentTimeMillis();
        long waited = 0;
        // && binds before ||: the loop waits at least 300 ms, so a loader not yet reported running
        // isn't missed, and then up to 20 s while any loader runs; a load done after 1.2 s ends it
        // at the first check past that.
        while (waited < 300 || waited < 20000 && controller.get().getSupportLoaderManager().hasRunningLoaders()) {
            Thread.sleep(20);
            // Runs the tasks queued on the main looper, such as the delivery to onLoadFinished,
            // which would not run while the test thread sleeps.
            shadowOf(Looper.getMainLooper()).idle();
            waited = System.currentTimeMillis() - start;
        }
        return rows(controller);
    }

    private static List<String> rows(ActivityController<MainActivity> controller) {
        ListView list = controller.get().findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    private static List<String> load(String extras) throws Exception {
        return load(launch(extras));
    }

    @Test
    public void fileCacheKeepsEachTypesDataAndReadsUnwrittenAsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", FileCache.readCache(context, CacheType.STATIONS_GENRE_CACHE));
        FileCache.writeCache(context, "top", CacheType.VIDEOS_TOP_CHART_CACHE);
        FileCache.writeCache(context, "genre", CacheType.STATIONS_GENRE_CACHE);
        assertEquals("top", FileCache.readCache(context, CacheType.VIDEOS_TOP_CHART_CACHE));
        assertEquals("genre", FileCache.readCache(context, CacheType.STATIONS_GENRE_CACHE));
    }

    @Test
    public void topChartFollowsViewsIsShownFromCacheAtNextStartAndMockDataKeepsMusic() throws Exception {
        List<String> chart = load("");
        assertEquals(asList("Rock Anthem Live", "Street Band Tour", "Live Piano Morning"), chart);
        ActivityController<MainActivity> next = launch("B.mockData=true");
        // Before its load, the new start shows the chart the previous load cached.
        assertEquals(chart, rows(next));
        assertEquals(asList("Rock Anthem Live", "Live Piano Morning"), load(next));
    }

    @Test
    public void musicSearchMatchesQueryAndArtist() throws Exception {
        assertEquals(asList("Rock Anthem Live"), load("i.loader=2;S.query=live;S.artist=UCrock;B.checkForArtists=true"));
    }

    @Test
    public void playlistsAreTheSignedInAccountsOnly() throws Exception {
        assertEquals(asList("Road Trip Mix"), load("i.loader=3;S.account=alice"));
        // Without an account no credential goes with the request, and no playlists are expected.
        assertEquals(asList(), load("i.loader=3"));
    }

    @Test
    public void playlistVideosComeInOrderAndAnUnknownPlaylistGivesNone() throws Exception {
        assertEquals(asList("Rock Anthem Live", "Live Piano Morning", "Street Band Tour"),
                load("i.loader=4;S.playlistId=PL1;S.account=alice"));
        assertEquals(asList(), load("i.loader=4;S.playlistId=PL9;S.account=alice"));
    }

    @Test
    public void searchListsEmbeddableVideosWithTheTextAndRestartOrRecreationReplaysThemWithoutReload() throws Exception {
        ActivityController<MainActivity> controller = launch("i.loader=1;S.query=live");
        assertEquals(asList("Live Piano Morning", "Rock Anthem Live"), load(controller));
        // With the server gone, the same rows after restart and recreation can only come from the
        // data the loader already holds.
        server.stop();
        server = null;
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        controller.restart();
        assertEquals(asList("Live Piano Morning", "Rock Anthem Live"), load(controller));
        controller.recreate();
        assertEquals(asList("Live Piano Morning", "Rock Anthem Live"), load(controller));
    }
}
