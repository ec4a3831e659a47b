// Stand-in for the renamed SearchResult model: holds Google's.
package com.google.a.b.a.a;

import com.google.api.services.youtube.model.SearchResult;

public class al {
    public final SearchResult result;

    public al(SearchResult result) {
        this.result = result;
    }

    public a a() {
        return new a();
    }

    public class a {
        public String b() {
            return result.getId().getVideoId();
        }
    }
}
