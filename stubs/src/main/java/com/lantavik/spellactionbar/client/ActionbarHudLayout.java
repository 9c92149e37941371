// Stand-in for the action bar mod's ActionbarHudLayout: the bar is centred, 22 px slots 2 px apart, above the hotbar.
package com.lantavik.spellactionbar.client;

public final class ActionbarHudLayout {
    private ActionbarHudLayout() {}

    public static int actionbarStartX(int guiWidth, int total) { return (guiWidth - (total * 24 - 2)) / 2; }
    public static int actionbarY(int guiHeight) { return guiHeight - 50; }
}
