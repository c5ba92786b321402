// Stand-in for the Umeng share SDK (com.umeng.socialize, a vendor service not served by any
// registry): the share board's look. Written from the app's callers; the board here is always a
// centred list, so these settings are kept but change nothing.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_CIRCULAR = 1;

    int position = SHAREBOARD_POSITION_CENTER;
    int menuItemShape = BG_SHAPE_CIRCULAR;

    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemShape = shape;
        return this;
    }
}
