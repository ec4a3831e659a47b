package com.bravabex.playtubedemo.youtube;

import android.content.Context;
import android.text.TextUtils;

import com.google.a.a.c.q;
import com.google.a.a.c.v;
import com.google.a.b.a.a.ab;
import com.google.a.b.a.a.ae;
import com.google.a.b.a.a.ak;
import com.google.a.b.a.a.al;
import com.google.a.b.a.a.aq;
import com.google.a.b.a.a.av;
import com.google.a.b.a.a.x;
import com.google.a.b.a.a.z;
import com.google.a.b.a.a_2;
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

    final static v transport = com.google.a.a.a.a.a.a.a();
    final static com.google.a.a.d.c jsonFactory = new com.google.a.a.d.a.a();
    private String channelId;
    public String apiKey;

    private static volatile YoutubeApiClient instance;

    /**
     * Double-checked locking: the volatile field makes sure a thread that skips the lock still
     * sees a fully built instance.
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
    private q createCredential(Context context) {
        return new ContextCredential(context);
    }

    /**
     * Maximum number of results requested per page for playlists and playlist items.
     */
    private static final long MAX_RESULTS_PER_PAGE = 25;

    /**
     * Call this before any fetch. Until it runs, apiKey and channelId stay null. If decryption
     * throws, the trace is printed and both fields keep their earlier values.
     */
    public void init(Context context) {
        SignatureCipher.getInstance().init(context);
        try {
            apiKey = SignatureCipher.getInstance().decrypt("TtvTggmkpilUrkzUInGoEHKrE5VfidoiwuoiRRYyDhN2gMuO9VIgVfYZ1qQnSuQx\n");
            channelId = SignatureCipher.getInstance().decrypt("GwtK4XW2GXM58fYXfHJ+qFyuWN9Z2ccHj3L0tqMhIoV+qTslgy7zCfzphb+gpIAmwjbujpvjjfvs\nmMezOOYgU3izFqenD+OA7kr7BH0MaWk=\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the request exception caught below yields an empty list. Any other IOException reaches
     * the caller, as the throws clause allows.
     */
    public ArrayList<Playlist> fetchPlaylists(Context context, com.google.a.a.b.a.a.b.a.a httpRequestInitializer) throws IOException {
        // Uses channelId, not apiKey, unlike the search methods.
        String id = channelId;
        ArrayList<Playlist> playlists = new ArrayList<>();

        try {
            a_2 youtube = new a_2.a(transport, jsonFactory, httpRequestInitializer)
                    .i("HitBeat").a();
            a_2.c.a list = youtube.i().a("id,snippet,contentDetails");

            list.b(id);
            list.a(true);
            list.a("items(id,snippet/title,contentDetails/itemCount,snippet/thumbnails/default/url,snippet/thumbnails/medium/url)");
            // Only the first page is read, so at most 25 playlists come back.
            list.a(MAX_RESULTS_PER_PAGE);

            ae response = list.e();
            List<x> results = response.a();
            // A missing item list gives an empty result rather than an error.
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    playlists.add(new Playlist(results.get(i)));
                }
            }
        } catch (com.google.a.a.b.b.b e) {
        }

        return playlists;
    }

    /**
     * Two requests are made: a search, then a details lookup for the ids it found. Only videos
     * present in the second response are returned, in that response's order.
     */
    public ArrayList<YoutubeVideo> searchMusicVideos(Context context, String query, String artist, boolean checkForArtists) {
        // The key is read once here, so a key swapped by the 403 branch affects only later calls.
        String id = apiKey;
        ArrayList<YoutubeVideo> playlistVideos = new ArrayList<>();

        try {
            q credential = createCredential(context);
            a_2 youtube = new a_2.a(transport, jsonFactory, credential)
                    .i("HitBeat").a();

            a_2.d.a list = youtube.j().a("id,snippet");
            list.b(id);
            list.f(query);
            list.l("true");
            if (checkForArtists) {
                // Applied only when checkForArtists is set; the value is passed through unchanged.
                list.j("/m/04rlf");
            }
            if (artist != null) {
                list.c(artist);
            }

            String country = CountryHelper.getCountryCode(context);
            // An empty or missing country code leaves the request without a country.
            if (!Utils.isEmpty(country)) {
                list.g(country);
            }

            list.k("video");
            list.a("items(id/kind,id/videoId,snippet/publishedAt,snippet/description,snippet/channelTitle,snippet/title,snippet/thumbnails/default/url,snippet/thumbnails/medium/url)");
            list.a(50L);

            ak response = list.e();
            List<al> results = response.a();

            List<String> ids = new ArrayList<>();
            HashMap<String, YoutubeVideo> items = new HashMap<>();
            // A repeated id appears twice in ids, but the map keeps only its last YoutubeVideo.
            for (int i = 0; i < results.size(); i++) {
                ids.add(results.get(i).a().b());
                items.put(results.get(i).a().b(), new YoutubeVideo(results.get(i)));
            }
            // For example, ids [a, b, c] become "a,b,c".
            String videoIDs = TextUtils.join(",", ids);

            // second request fetches duration and statistics for the found videos
            a_2.e.a list2 = youtube.k().a("contentDetails,statistics").f(videoIDs);

            list2.b(id);
            list2.a("items(id,contentDetails/duration,statistics/viewCount,statistics/likeCount,statistics/dislikeCount)");

            av response2 = list2.e();
            if (response2 != null) {
                List<aq> results2 = response2.a();

                if (results2 != null) {
                    for (int i = 0; i < results2.size(); i++) {
                        aq video = results2.get(i);
                        // If an id is missing from items, item2 is null. The general catch then
                        // ends the loop, and the videos added so far are returned.
                        YoutubeVideo item2 = items.get(video.b());

                        item2.completeData(video);
                        playlistVideos.add(item2);
                    }
                }
            }

        } catch (com.google.a.a.b.b.b e) {
            // After a 403 status, apiKey is replaced for later calls. This call still returns
            // whatever was collected, which is empty here because the list is filled only after
            // the second request.
            if (e.a().a() == 403) {
                try {
                    apiKey = SignatureCipher.getInstance().decrypt("LomZCvyma+0f3FZVUJN63hNM1UqH59tRAWz7QPv7oUUX0A3ueq/cjl917529/ct4\n");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e) {
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playlistVideos;
    }

    /**
     * Every YoutubeVideo receives the same lastItemInPage value. Only the first page of up to 25
     * items is read.
     */
    public ArrayList<YoutubeVideo> fetchPlaylistVideos(Context context, String playlistId, long lastItemInPage, com.google.a.a.b.a.a.b.a.a httpRequestInitializer) {
        // channelId is used here, as in fetchPlaylists.
        String id = channelId;
        ArrayList<YoutubeVideo> playlistVideos = new ArrayList<>();

        try {
            a_2 youtube = new a_2.a(transport, jsonFactory, httpRequestInitializer)
                    .i("HitBeat").a();
            a_2.b.a list = youtube.h().a("id,snippet");
            list.b(id);
            list.a("items(id,snippet/publishedAt,snippet/resourceId,snippet/channelId,snippet/channelTitle,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/thumbnails/medium/url)");
            list.a(MAX_RESULTS_PER_PAGE);
            list.c(playlistId);

            ab response = list.e();
            List<z> results = response.a();

            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    playlistVideos.add(new YoutubeVideo(results.get(i), lastItemInPage));
                }
            }

        } catch (com.google.a.a.b.b.b e) {
        } catch (IOException e) {
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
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
        String id = apiKey;
        ArrayList<YoutubeVideo> playlistVideos = new ArrayList<>();

        try {
            q credential = createCredential(context);
            a_2 youtube = new a_2.a(transport, jsonFactory, credential)
                    .i("HitBeat").a();

            a_2.d.a list = youtube.j().a("id,snippet");
            list.b(id);
            list.l("true");
            list.i("strict");
            list.f(query);
            // The language from Utils narrows results together with the country below.
            list.h(Utils.getLanguage());

            String country = CountryHelper.getCountryCode(context);
            if (!Utils.isEmpty(country)) {
                list.g(country);
            }

            list.k("video");
            list.a("items(id/kind,id/videoId,snippet/publishedAt,snippet/description,snippet/channelTitle,snippet/title,snippet/thumbnails/default/url,snippet/thumbnails/medium/url)");
            list.a(50L);

            ak response = list.e();
            List<al> results = response.a();

            List<String> ids = new ArrayList<>();
            HashMap<String, YoutubeVideo> items = new HashMap<>();
            for (int i = 0; i < results.size(); i++) {
                ids.add(results.get(i).a().b());
                items.put(results.get(i).a().b(), new YoutubeVideo(results.get(i)));
            }
            String videoIDs = TextUtils.join(",", ids);

            // second request fetches duration and statistics for the found videos
            a_2.e.a list2 = youtube.k().a("contentDetails,statistics").f(videoIDs);

            list2.b(id);
            list2.a("items(id,contentDetails/duration,statistics/viewCount,statistics/likeCount,statistics/dislikeCount)");

            av response2 = list2.e();
            // Unlike searchMusicVideos, response2 is not null-checked. A null response lands in
            // the Throwable catch and gives an empty list.
            List<aq> results2 = response2.a();

            if (results2 != null) {
                for (int i = 0; i < results2.size(); i++) {
                    aq video = results2.get(i);
                    YoutubeVideo item2 = items.get(video.b());

                    item2.completeData(video);
                    playlistVideos.add(item2);
                }
            }

        } catch (com.google.a.a.b.b.b e) {
            if (e.a().a() == 403) {
                try {
                    apiKey = SignatureCipher.getInstance().decrypt("LomZCvyma+0f3FZVUJN63hNM1UqH59tRAWz7QPv7oUUX0A3ueq/cjl917529/ct4\n");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e) {
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return playlistVideos;
    }

    /**
     * Returns the most popular videos.
     */
    public ArrayList<YoutubeVideo> getMostPopularVideos(Context context, boolean mockData) {
        String id = apiKey;
        ArrayList<YoutubeVideo> playlistVideos = new ArrayList<>();

        try {
            q credential = createCredential(context);
            a_2 youtube = new a_2.a(transport, jsonFactory, credential)
                    .i("HitBeat").a();

            a_2.e.a list = youtube.k().a("id,snippet,contentDetails,statistics,status");
            // mockData only adds the extra "10" parameter. The rest of the request is the same.
            if (mockData) {
                list.h("10");
            }
            list.b(id);

            String country = CountryHelper.getCountryCode(context);
            if (!Utils.isEmpty(country)) {
                list.g(country);
            }
            list.c("mostPopular");
            list.a("items(id,snippet/publishedAt,snippet/channelId,snippet/channelTitle,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/thumbnails/medium/url,contentDetails/duration,statistics/viewCount,statistics/likeCount,statistics/dislikeCount)");
            list.a(50L);

            av response = list.e();
            List<aq> results = response.a();

            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    playlistVideos.add(new YoutubeVideo(results.get(i)));
                }
            }

        } catch (com.google.a.a.b.b.b e) {
            // Same 403 handling as the search methods: later calls use the replacement key.
            if (e.a().a() == 403) {
                try {
                    apiKey = SignatureCipher.getInstance().decrypt("LomZCvyma+0f3FZVUJN63hNM1UqH59tRAWz7QPv7oUUX0A3ueq/cjl917529/ct4\n");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e) {
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return playlistVideos;
    }

}
