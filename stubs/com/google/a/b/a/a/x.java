// Stand-in for the renamed Playlist model: holds Google's.
package com.google.a.b.a.a;

import com.google.api.services.youtube.model.Playlist;

public class x {
    public final Playlist playlist;

    public x(Playlist playlist) {
        this.playlist = playlist;
    }
}
