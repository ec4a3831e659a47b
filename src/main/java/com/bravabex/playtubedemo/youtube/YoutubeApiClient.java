/*
 * Wraps YouTube Data API calls behind a lazily created singleton. init must run first so that
 * apiKey and channelId hold the values SignatureCipher decrypts, because every request uses one of
 * them as its key. Each fetch method builds a fresh YouTube client against rootUrl(), runs one or
 * two list requests and turns the returned items into Playlist or YoutubeVideo models. Errors are
 * caught inside each method, so callers get an empty or partial list instead of an exception,
 * except that fetchPlaylists lets non-JSON IOExceptions through. A 403 response in the
 * apiKey-based methods replaces apiKey for later calls.
 */
package com.bravabex.playtubedemo.youtube;

import android.content.Context;
import android.text.TextUtils;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.bravabex.playtubedemo.auth.ContextCredential;
import com.bravabex.playtubedemo.helpers.CountryHelper;
import com.bravabex.playtubedemo.helpers.SignatureCipher;
import com.bravabex.playtubedemo.helpers.Utils;
import com.bravabex.playtubedemo.models.Playlist;
import com.bravabex.playtubedemo.models.YoutubeVideo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YoutubeApiClient {

    /**
     * Shared transport and JSON factory, reused by every YouTube client the methods build.
     */
    final static HttpTransport transport = AndroidHttp.newCompatibleTransport();
    final static JsonFactory jsonFactory = new GsonFactory();
    private String channelId;
    /**
     * Set by init and overwritten after a 403 in searchMusicVideos, searchVideos or
     * getMostPopularVideos; each call copies it at its start, so a replacement affects only later
     * calls.
     */
    public String apiKey;

    private static volatile YoutubeApiClient instance;

    /**
     * Double-checked locking: the volatile field makes sure other threads see a fully constructed
     * instance, and the lock runs only while the instance is still null.
     */
    public static YoutubeApiClient getInstance() {
        if (instance == null) {
            synchronized (YoutubeApiClient.class) {
                if (instance == null) {
                    instance = new YoutubeApiClient();
                }
            }
        }
        return instance;
    }

    HashMap<String, String> cache = new HashMap<>();

    /**
     * Creates the request initializer used for the YouTube Data API requests.
     */
    private HttpRequestInitializer createCredential(Context context) {
        return new ContextCredential(context);
    }

    /**
     * Maximum number of results requested per page for playlists and playlist items.
     */
    private static final long MAX_RESULTS_PER_PAGE = 25;

    /**
     * The API's root URL: the system property youtube.root where it is set, else the real service's.
     */
    private static String rootUrl() {
        return System.getProperty("youtube.root", YouTube.DEFAULT_ROOT_URL);
    }

    /**
     * Must run before any fetch method. If decryption throws, the exception is only printed and
     * the fields keep their previous values, which are null on the first call.
     */
    public void init(Context context) {
        SignatureCipher.getInstance().init(context);
        try {
            apiKey = SignatureCipher.getInstance().decrypt("TtvZdwkhgzkGttwAEcWvQMUyV6RdbvoflsqoEYOiIhJ8mWgV1XXwOtTL4vAnUxQa\n");
            channelId = SignatureCipher.getInstance().decrypt("GwtK4XW2GXM58fYXfHJ+qFyuWN9Z2ccHj3L0tqMhIoV+qTslgy7zCfzphb+gpIAmwjbujpvjjfvs\nmMezOOYgU3izFqenD+OA7kr7BH0MaWk=\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the signed-in account's own playlists (setMine) using the caller's credential. It asks
     * for up to MAX_RESULTS_PER_PAGE per call and does no paging. A JSON error response yields an
     * empty list, while other IOExceptions reach the caller.
     */
    public ArrayList<Playlist> fetchPlaylists(Context context, GoogleAccountCredential httpRequestInitializer) throws IOException {
        String key = channelId;
        ArrayList<Playlist> playlists = new ArrayList<>();

        try {
            YouTube youtube = new YouTube.Builder(transport, jsonFactory, httpRequestInitializer)
                    .setRootUrl(rootUrl())
                    .setApplicationName("HitBeat").build();
            YouTube.Playlists.List list = youtube.playlists().list("id,snippet,contentDetails");

            // The request key here is channelId, not apiKey.
            list.setKey(key);
            list.setMine(true);
            // Partial-response field mask: only the listed fields come back, so any other getter
            // on the returned items yields null.
            list.setFields("items(id,snippet/title,contentDetails/itemCount,snippet/thumbnails/default/url,snippet/thumbnails/medium/url)");
            list.setMaxResults(MAX_RESULTS_PER_PAGE);

            PlaylistListResponse response = list.execute();
            List<com.google.api.services.youtube.model.Playlist> results = response.getItems();
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    playlists.add(new Playlist(results.get(i)));
                }
            }
        } catch (GoogleJsonResponseException e) {
        }

        return playlists;
    }

    /**
     * Two-step search. A search list first finds up to 50 embeddable videos, optionally restricted
     * to a channel and a topic. A videos list for the same ids then adds duration and statistics
     * through completeData. Only videos present in the second response reach the result, and they
     * come in that response's order.
     */
    public ArrayList<YoutubeVideo> searchMusicVideos(Context context, String query, String artist, boolean checkForArtists) {
        String key = apiKey;
        ArrayList<YoutubeVideo> videos = new ArrayList<>();

        try {
            HttpRequestInitializer credential = createCredential(context);
            YouTube youtube = new YouTube.Builder(transport, jsonFactory, credential)
                    .setRootUrl(rootUrl())
                    .setApplicationName("HitBeat").build();

            YouTube.Search.List list = youtube.search().list("id,snippet");
            list.setKey(key);
            list.setQ(query);
            list.setVideoEmbeddable("true");
            // checkForArtists adds a fixed topic id filter; a non-null artist is used as a channel
            // id.
            if (checkForArtists) {
                list.setTopicId("/m/04rlf");
            }
            if (artist != null) {
                list.setChannelId(artist);
            }

            // Region is set only when a non-empty country code is known; otherwise the request
            // carries no region.
            String country = CountryHelper.getCountryCode(context);
            if (!Utils.isEmpty(country)) {
                list.setRegionCode(country);
            }

            list.setType("video");
            list.setFields("items(id/kind,id/videoId,snippet/publishedAt,snippet/description,snippet/channelTitle,snippet/title,snippet/thumbnails/default/url,snippet/thumbnails/medium/url)");
            list.setMaxResults(50L);

            SearchListResponse response = list.execute();
            List<SearchResult> results = response.getItems();

            List<String> ids = new ArrayList<>();
            HashMap<String, YoutubeVideo> items = new HashMap<>();
            // The snippets are stored by video id so that the second response, which carries only
            // ids plus details, can be matched back to them.
            for (int i = 0; i < results.size(); i++) {
                ids.add(results.get(i).getId().getVideoId());
                items.put(results.get(i).getId().getVideoId(), new YoutubeVideo(results.get(i)));
            }
            // Comma-joined ids, so two results with ids a1 and b2 give "a1,b2".
            String videoIDs = TextUtils.join(",", ids);

            // second request fetches duration and statistics for the found videos
            YouTube.Videos.List list2 = youtube.videos().list("contentDetails,statistics").setId(videoIDs);

            list2.setKey(key);
            list2.setFields("items(id,contentDetails/duration,statistics/viewCount,statistics/likeCount,statistics/dislikeCount)");

            VideoListResponse response2 = list2.execute();
            if (response2 != null) {
                List<Video> results2 = response2.getItems();

                if (results2 != null) {
                    for (int i = 0; i < results2.size(); i++) {
                        Video video = results2.get(i);
                        // The lookup by id relies on the second request returning only ids that
                        // were sent in videoIDs.
                        YoutubeVideo item2 = items.get(video.getId());

                        item2.completeData(video);
                        videos.add(item2);
                    }
                }
            }

        } catch (GoogleJsonResponseException e) {
            // On 403, apiKey is replaced by another decrypted value. This call still returns the
            // empty list, because both requests run before any video is added; only later calls
            // use the new key.
            if (e.getDetails().getCode() == 403) {
                try {
                    apiKey = SignatureCipher.getInstance().decrypt("LomIHutvf+0y1ZSKDDG51dEE9JuN11lNWNn7MJr3kQOW5X0eak/mih791325/ut7\n");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e) {
            // IO failures go to stderr, not to Log, and the method returns the list as it stands.
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Exception e) {
            // A failure during completeData leaves in videos the items added before it.
            e.printStackTrace();
        }
        return videos;
    }

    /**
     * Fetches one page of up to MAX_RESULTS_PER_PAGE items from the given playlist. No page token
     * is set, so only the first page is requested. lastItemInPage is passed unchanged into each
     * YoutubeVideo. Every error is caught, so the caller gets the list built so far.
     */
    public ArrayList<YoutubeVideo> fetchPlaylistVideos(Context context, String playlistId, long lastItemInPage, GoogleAccountCredential httpRequestInitializer) {
        String key = channelId;
        ArrayList<YoutubeVideo> playlistVideos = new ArrayList<>();

        try {
            YouTube youtube = new YouTube.Builder(transport, jsonFactory, httpRequestInitializer)
                    .setRootUrl(rootUrl())
                    .setApplicationName("HitBeat").build();
            YouTube.PlaylistItems.List list = youtube.playlistItems().list("id,snippet");
            list.setKey(key);
            list.setFields("items(id,snippet/publishedAt,snippet/resourceId,snippet/channelId,snippet/channelTitle,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/thumbnails/medium/url)");
            list.setMaxResults(MAX_RESULTS_PER_PAGE);
            list.setPlaylistId(playlistId);

            PlaylistItemListResponse response = list.execute();
            List<PlaylistItem> results = response.getItems();

            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    playlistVideos.add(new YoutubeVideo(results.get(i), lastItemInPage));
                }
            }

        } catch (GoogleJsonResponseException e) {
        } catch (IOException e) {
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            // Catching Throwable means even a failure while building a YoutubeVideo returns the
            // items converted before it.
            t.printStackTrace();
        }
        return playlistVideos;
    }

    /**
     * Searches videos for the given value and completes them with duration and statistics.
     *
     * @return list of youtube videos, empty on failure
     */
    public ArrayList<YoutubeVideo> searchVideos(Context context, String query) {
        // Same two-step flow as searchMusicVideos, but with strict safe search, a relevance
        // language from Utils.getLanguage() and no topic or channel filter.
        String key = apiKey;
        ArrayList<YoutubeVideo> videos = new ArrayList<>();

        try {
            HttpRequestInitializer credential = createCredential(context);
            YouTube youtube = new YouTube.Builder(transport, jsonFactory, credential)
                    .setRootUrl(rootUrl())
                    .setApplicationName("HitBeat").build();

            YouTube.Search.List list = youtube.search().list("id,snippet");
            list.setKey(key);
            list.setVideoEmbeddable("true");
            list.setSafeSearch("strict");
            list.setQ(query);
            list.setRelevanceLanguage(Utils.getLanguage());

            String country = CountryHelper.getCountryCode(context);
            if (!Utils.isEmpty(country)) {
                list.setRegionCode(country);
            }

            list.setType("video");
            list.setFields("items(id/kind,id/videoId,snippet/publishedAt,snippet/description,snippet/channelTitle,snippet/title,snippet/thumbnails/default/url,snippet/thumbnails/medium/url)");
            list.setMaxResults(50L);

            SearchListResponse response = list.execute();
            List<SearchResult> results = response.getItems();

            List<String> ids = new ArrayList<>();
            HashMap<String, YoutubeVideo> items = new HashMap<>();
            for (int i = 0; i < results.size(); i++) {
                ids.add(results.get(i).getId().getVideoId());
                items.put(results.get(i).getId().getVideoId(), new YoutubeVideo(results.get(i)));
            }
            String videoIDs = TextUtils.join(",", ids);

            // second request fetches duration and statistics for the found videos
            YouTube.Videos.List list2 = youtube.videos().list("contentDetails,statistics").setId(videoIDs);

            list2.setKey(key);
            list2.setFields("items(id,contentDetails/duration,statistics/viewCount,statistics/likeCount,statistics/dislikeCount)");

            VideoListResponse response2 = list2.execute();
            List<Video> results2 = response2.getItems();

            if (results2 != null) {
                for (int i = 0; i < results2.size(); i++) {
                    Video video = results2.get(i);
                    YoutubeVideo item2 = items.get(video.getId());

                    item2.completeData(video);
                    videos.add(item2);
                }
            }

        } catch (GoogleJsonResponseException e) {
            // Same key replacement as in searchMusicVideos; the current call returns an empty
            // list.
            if (e.getDetails().getCode() == 403) {
                try {
                    apiKey = SignatureCipher.getInstance().decrypt("LomIHutvf+0y1ZSKDDG51dEE9JuN11lNWNn7MJr3kQOW5X0eak/mih791325/ut7\n");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e) {
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return videos;
    }

    /**
     * Returns the most popular videos.
     */
    public ArrayList<YoutubeVideo> getMostPopularVideos(Context context, boolean mockData) {
        // One chart request returns snippet, details and statistics together, so no second id
        // lookup is needed.
        String key = apiKey;
        ArrayList<YoutubeVideo> videos = new ArrayList<>();

        try {
            HttpRequestInitializer credential = createCredential(context);
            YouTube youtube = new YouTube.Builder(transport, jsonFactory, credential)
                    .setRootUrl(rootUrl())
                    .setApplicationName("HitBeat").build();

            YouTube.Videos.List list = youtube.videos().list("id,snippet,contentDetails,statistics,status");
            // When mockData is true, the chart is limited to video category "10"; otherwise no
            // category filter is sent.
            if (mockData) {
                list.setVideoCategoryId("10");
            }
            list.setKey(key);

            String country = CountryHelper.getCountryCode(context);
            if (!Utils.isEmpty(country)) {
                list.setRegionCode(country);
            }
            // chart selects videos by popularity instead of by id, and the region code set above
            // picks which country's chart is returned.
            list.setChart("mostPopular");
            list.setFields("items(id,snippet/publishedAt,snippet/channelId,snippet/channelTitle,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/thumbnails/medium/url,contentDetails/duration,statistics/viewCount,statistics/likeCount,statistics/dislikeCount)");
            list.setMaxResults(50L);

            VideoListResponse response = list.execute();
            List<Video> results = response.getItems();

            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    videos.add(new YoutubeVideo(results.get(i)));
                }
            }

        } catch (GoogleJsonResponseException e) {
            // Same key replacement as in searchMusicVideos; the list returned here is empty.
            if (e.getDetails().getCode() == 403) {
                try {
                    apiKey = SignatureCipher.getInstance().decrypt("LomIHutvf+0y1ZSKDDG51dEE9JuN11lNWNn7MJr3kQOW5X0eak/mih791325/ut7\n");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e) {
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return videos;
    }

}
