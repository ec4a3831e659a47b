// Stand-in for the renamed YouTube Data API client, handing on to Google's YouTube client.
package com.google.a.b.a;

import static java.util.Collections.singletonList;

import com.google.a.a.c.q;
import com.google.a.a.c.v;
import com.google.a.b.a.a.*;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.json.GenericJson;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.YouTubeRequest;

import java.io.IOException;

public class a_2 {
    private final YouTube youtube;

    a_2(YouTube youtube) {
        this.youtube = youtube;
    }

    public b h() {
        return part -> new b.a(youtube.playlistItems().list(singletonList(part)));
    }

    public c i() {
        return part -> new c.a(youtube.playlists().list(singletonList(part)));
    }

    public d j() {
        return part -> new d.a(youtube.search().list(singletonList(part)));
    }

    public e k() {
        return part -> new e.a(youtube.videos().list(singletonList(part)));
    }

    /** Builder; the root URL is the property youtube.root, else the real one. */
    public static class a {
        private final YouTube.Builder builder;

        public a(v transport, com.google.a.a.d.c jsonFactory, q initializer) {
            builder = new YouTube.Builder(transport.transport, jsonFactory.factory, initializer);
            builder.setRootUrl(System.getProperty("youtube.root", YouTube.DEFAULT_ROOT_URL));
        }

        public a i(String name) {
            builder.setApplicationName(name);
            return this;
        }

        public a_2 a() {
            return new a_2(builder.build());
        }
    }

    public static class Request {
        private final YouTubeRequest<? extends GenericJson> request;

        Request(YouTubeRequest<? extends GenericJson> request) {
            this.request = request;
        }

        public void b(String key) { request.setKey(key); }
        public void a(String fields) { request.setFields(fields); }
        public void a(long maxResults) { request.set("maxResults", maxResults); }

        void set(String name, Object value) {
            request.set(name, value);
        }

        GenericJson execute() throws IOException {
            try {
                return request.execute();
            } catch (GoogleJsonResponseException e) {
                throw new com.google.a.a.b.b.b(e);
            }
        }
    }

    public interface b {
        a a(String part) throws IOException;

        class a extends Request {
            a(YouTube.PlaylistItems.List list) {
                super(list);
            }

            public void c(String value) { set("playlistId", value); }

            public ab e() throws IOException {
                return new ab(execute());
            }
        }
    }

    public interface c {
        a a(String part) throws IOException;

        class a extends Request {
            a(YouTube.Playlists.List list) {
                super(list);
            }

            public void a(boolean mine) { set("mine", mine); }

            public ae e() throws IOException {
                return new ae(execute());
            }
        }
    }

    public interface d {
        a a(String part) throws IOException;

        class a extends Request {
            a(YouTube.Search.List list) {
                super(list);
            }

            public void c(String value) { set("channelId", value); }
            public void f(String value) { set("q", value); }
            public void g(String value) { set("regionCode", value); }
            public void h(String value) { set("relevanceLanguage", value); }
            public void i(String value) { set("safeSearch", value); }
            public void j(String value) { set("topicId", value); }
            public void k(String value) { set("type", singletonList(value)); }
            public void l(String value) { set("videoEmbeddable", value); }

            public ak e() throws IOException {
                return new ak(execute());
            }
        }
    }

    public interface e {
        a a(String part) throws IOException;

        class a extends Request {
            a(YouTube.Videos.List list) {
                super(list);
            }

            public void c(String value) { set("chart", value); }

            public a f(String value) {
                set("id", singletonList(value));
                return this;
            }

            public void g(String value) { set("regionCode", value); }
            public void h(String value) { set("videoCategoryId", value); }

            public av e() throws IOException {
                return new av(execute());
            }
        }
    }
}
