/*
 * Shows, in a ListView built in code, the titles of one YouTube list chosen by the intent's int
 * extra "loader", which also serves as the loader id. onCreate sets up the list and the API
 * client, draws any cached top chart at once, then starts the loader with the intent extras,
 * handing it this activity as its VideoDataSource. loadData picks the client call by id, and
 * onLoadFinished replaces the rows with the result. A non-empty top chart is written back to the
 * file cache, so the next start has rows to show before its load returns.
 */
package com.bravabex.playtubedemo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravabex.playtubedemo.cache.FileCache;
import com.bravabex.playtubedemo.data.VideoDataSource;
import com.bravabex.playtubedemo.models.Playlist;
import com.bravabex.playtubedemo.models.YoutubeVideo;
import com.bravabex.playtubedemo.youtube.VideoListLoader;
import com.bravabex.playtubedemo.youtube.YoutubeApiClient;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists the titles of what the extras' "loader" id loads. */
public class MainActivity extends FragmentActivity implements VideoDataSource, LoaderManager.LoaderCallbacks<Object> {
    /**
     * Loader ids, read from the "loader" extra; loadData treats every id other than 1 to 4 as
     * TOP_CHART.
     */
    public static final int TOP_CHART = 0;
    public static final int SEARCH = 1;
    public static final int MUSIC_SEARCH = 2;
    public static final int PLAYLISTS = 3;
    public static final int PLAYLIST_VIDEOS = 4;

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // The id lets other code find the list, as StartTest does with findViewById.
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);

        YoutubeApiClient.getInstance().init(this);
        int id = getIntent().getIntExtra("loader", TOP_CHART);
        if (id == TOP_CHART) {
            String cached = FileCache.readCache(this, FileCache.CacheType.VIDEOS_TOP_CHART_CACHE);
            // An unwritten cache reads as an empty string, so a first start shows nothing until
            // the load finishes.
            if (!cached.isEmpty()) {
                show(Arrays.asList(new Gson().fromJson(cached, YoutubeVideo[].class)));
            }
        }
        getSupportLoaderManager().initLoader(id, getIntent().getExtras(), this);
    }

    @Override
    public Object loadData(int id, Bundle args) {
        // With no extras args is null; the empty bundle makes every missing key read as its
        // default: null for strings, false for booleans and 0 for lastItemInPage.
        Bundle params = args == null ? Bundle.EMPTY : args;
        String account = params.getString("account");
        GoogleAccountCredential credential = account == null ? null : new GoogleAccountCredential(account);
        YoutubeApiClient client = YoutubeApiClient.getInstance();
        switch (id) {
            case SEARCH:
                return client.searchVideos(this, params.getString("query"));
            case MUSIC_SEARCH:
                return client.searchMusicVideos(this, params.getString("query"), params.getString("artist"),
                        params.getBoolean("checkForArtists"));
            case PLAYLISTS:
                try {
                    return client.fetchPlaylists(this, credential);
                } catch (IOException e) {
                    return new ArrayList<Playlist>();
                }
            case PLAYLIST_VIDEOS:
                return client.fetchPlaylistVideos(this, params.getString("playlistId"),
                        params.getLong("lastItemInPage"), credential);
            default:
                ArrayList<YoutubeVideo> videos = client.getMostPopularVideos(this, params.getBoolean("mockData"));
                // Skipping the write on an empty result keeps the last good chart for the next
                // start.
                if (!videos.isEmpty()) {
                    FileCache.writeCache(this, new Gson().toJson(videos), FileCache.CacheType.VIDEOS_TOP_CHART_CACHE);
                }
                return videos;
        }
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return new VideoListLoader(this, args, this);
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        show((List<?>) data);
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }

    private void show(List<?> items) {
        adapter.clear();
        for (Object item : items) {
            adapter.add(item instanceof Playlist ? ((Playlist) item).title : ((YoutubeVideo) item).title);
        }
    }
}
