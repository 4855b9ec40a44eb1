/*
 * Holds one navigation entry: an icon resource id, a title, and a selected flag that
 * NavigationAdapter reads when binding and sets through setSelectedPosition.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

public class NavigationItem {

    private int icon;
    private String title;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
