// Stand-in for the renamed PlaylistItem model: holds Google's.
package com.google.a.b.a.a;

import com.google.api.services.youtube.model.PlaylistItem;

public class z {
    public final PlaylistItem item;

    public z(PlaylistItem item) {
        this.item = item;
    }
}
