package cn.solnero.idphoto.base.ui;

import android.widget.TextView;

/**
 * What BaseActivity puts in its toolbar. A nav button or menu layout of 0 means none.
 */
public class ToolBarConfig {

    private String title;
    private int navButton;
    private int menuLayout;
    private TextView titleView;

    public String getTitle() {
        return title;
    }

    public ToolBarConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getNavButton() {
        return navButton;
    }

    public ToolBarConfig setNavButton(int navButton) {
        this.navButton = navButton;
        return this;
    }

    public int getMenuLayout() {
        return menuLayout;
    }

    public ToolBarConfig setMenuLayout(int menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }

    /**
     * The title view BaseActivity shows this config in, so updateTitle can change it later.
     */
    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void updateTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
