/*
 * Hosts the bottom-tab start page. Each tab view selects its page, and a page is created only on
 * first selection and afterwards hidden or shown rather than replaced. TABS, TAB_VIEWS and pages
 * share one index, and current holds the shown one. Intents from launch and from onNewIntent both
 * go through handleJump, and key presses are offered to the shown page before the activity.
 */
package com.drabenor.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.drabenor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.drabenor.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.drabenor.shoppingguide.page.index.personal.MineFragment;
import com.drabenor.shoppingguide.page.index.things.ThingsTabFragment;
import com.drabenor.shoppingguide.util.stat.helper.event.EventStatHelper;

/**
 * The start page: bottom tabs, one page a tab, the home tab first. Back keys go to the shown
 * tab first; jumps to a home column or the pick page arrive as new intents.
 */
public class IndexActivity extends AppCompatActivity {

    public static final String INTENT_FROM_TYPE = "INTENT_FROM_TYPE";
    public static final String INTENT_BEAN = "intentBean";
    /** Which tab a jump opens: one of the TAB_ names. */
    public static final String INTENT_TAB = "intent_tab";
    public static final String TAB_HOME = "HomePage";
    public static final String TAB_NINE = "Nine";
    public static final String TAB_THINGS = "Things";
    public static final String TAB_CENTER = "OwnPage";
    public static final String TAB_MINE = "OwnPage1";

    /**
     * TABS and TAB_VIEWS are parallel: position i of one matches position i of the other and of
     * pages, so adding a tab means adding to both arrays at the same place.
     */
    private static final String[] TABS = {TAB_HOME, TAB_NINE, TAB_THINGS, TAB_CENTER, TAB_MINE};
    private static final int[] TAB_VIEWS = {R.id.tv_index_tab_home, R.id.tv_index_tab_nine, R.id.tv_index_tab_things,
            R.id.tv_index_tab_center, R.id.tv_index_tab_mine};

    private final Fragment[] pages = new Fragment[TABS.length];
    /**
     * -1 means no page is shown yet, so the first selectTab skips the hide step.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TAB_VIEWS[i]).setOnClickListener(v -> selectTab(index));
        }
        // The home page is shown before the intent is read, so handleJump and onKeyDown always
        // find a current page.
        selectTab(0);
        handleJump(getIntent());
    }

    private Fragment createPage(int index) {
        switch (TABS[index]) {
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("");
            case TAB_THINGS:
                return new ThingsTabFragment();
            case TAB_CENTER:
                return IndexPersonalCenterFragment.newInstance("");
            case TAB_MINE:
                return MineFragment.newInstance();
            default:
                return IndexHomeNewFragment.newInstance("");
        }
    }

    public void selectTab(int index) {
        // Choosing the tab already shown does not switch; it asks a BaseFragment page to refresh
        // its data instead.
        if (index == current) {
            if (pages[index] instanceof BaseFragment) {
                ((BaseFragment) pages[index]).onDataRefresh();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.frame_index_content, pages[index], TABS[index]);
        } else {
            transaction.show(pages[index]);
        }
        // commitNow applies the change before returning, so a page that was just added is attached
        // when handleJump hands it the intent right after.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            findViewById(TAB_VIEWS[i]).setSelected(i == index);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the latest jump.
        setIntent(intent);
        handleJump(intent);
    }

    /**
     * A jump names a tab; one that carries a jump bean hands it to that tab (the home tab when
     * none is named).
     */
    private void handleJump(Intent intent) {
        int tab = 0;
        for (int i = 0; i < TABS.length; i++) {
            // A missing or unknown tab name matches nothing and leaves tab at 0.
            if (TABS[i].equals(intent.getStringExtra(INTENT_TAB))) {
                tab = i;
                selectTab(i);
            }
        }
        if (intent.getStringExtra(INTENT_FROM_TYPE) != null && intent.getSerializableExtra(INTENT_BEAN) != null) {
            // If a tab was named it is already current, so this call refreshes it rather than
            // switching; with no name it goes to the home page. The page is then cast to
            // BaseFragment, so the target tab's page has to be one.
            selectTab(tab);
            ((BaseFragment) pages[tab]).onNewIntent(intent);
        }
    }

    /**
     * The pick page was pulled to refresh.
     */
    public void onHomeRefresh() {
        // Reports a refresh event with the home tab name through EventStatHelper; nothing else
        // happens on refresh here.
        EventStatHelper.onEvent(this, "refresh", TAB_HOME, TAB_HOME, "normal", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment shown = pages[current];
        // The four page types are asked in turn, and the first that handles the key ends it. The
        // things tab page is never asked, so its keys go straight to the activity.
        if (shown instanceof IndexHomeNewFragment && ((IndexHomeNewFragment) shown).handleKeyDown(keyCode, event)
                || shown instanceof IndexNineNewFragment && ((IndexNineNewFragment) shown).consumesKey(keyCode, event)
                || shown instanceof IndexPersonalCenterFragment && ((IndexPersonalCenterFragment) shown).handleKeyEvent(keyCode, event)
                || shown instanceof MineFragment && ((MineFragment) shown).handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
