/*
 * Base for skinnable activities. onCreate inflates the layout the subclass names, then looks up an
 * app bar and a toolbar by id. Only when both exist does it install the toolbar as the action bar
 * with an up arrow and no title, tint its icons and the status bar from skin colors, and pass the
 * toolbar to initToolBarView. applySkin repeats the two tint steps. Subclasses supply a menu
 * resource and handle item clicks through the overridable hooks.
 */
package com.luojilab.component.basicres;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.luojilab.component.basicres.ui.ToolbarTinter;

import skin.support.widget.SkinCompatSupportable;
import skin.support.content.res.SkinCompatResources;
import ui.statusbar.StatusBarTinter;

public abstract class BaseActivity extends AppCompatActivity implements SkinCompatSupportable {

    public Toolbar mToolBar;
    protected AppBarLayout mAppBarLayout;

    protected abstract int findLayoutId();

    protected abstract void initToolBarView(Toolbar toolBar);

    @Override
    public AppCompatDelegate getDelegate() {
        // Supplies the skin library's AppCompat delegate for this activity in place of the default
        // one.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(findLayoutId());

        initToolBar();
    }

    private void initToolBar() {
        mAppBarLayout = findViewById(ViewIds.appbar_layout);
        mToolBar = findViewById(ViewIds.toolbar);
        // A layout lacking either view skips all toolbar setup, so initToolBarView is then never
        // called.
        if (mAppBarLayout != null && mToolBar != null) {
            setSupportActionBar(mToolBar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                ToolbarTinter.INSTANCE.tintNavigationIcons(actionBar, mToolBar, ColorIds.white, isMainActivity());
            }

            StatusBarTinter.setColor(this, SkinCompatResources.getColor(this, ColorIds.colorPrimaryDark));
            initToolBarView(mToolBar);
        }
    }

    protected boolean isMainActivity() {
        return false;
    }

    protected void handleOptionsItemClick(int id) {
    }

    protected int initMenuRes() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The default of 0 inflates nothing, yet returning true still lets a menu be displayed.
        if (this.initMenuRes() > 0) {
            this.getMenuInflater().inflate(this.initMenuRes(), menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the up arrow enabled in initToolBar and it finishes the activity; both
        // branches still return the superclass result.
        if (id == android.R.id.home) {
            finish();
        } else {
            this.handleOptionsItemClick(item.getItemId());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applySkin() {
        StatusBarTinter.setColor(this, SkinCompatResources.getColor(this, ColorIds.colorPrimaryDark));

        ToolbarTinter.INSTANCE.tintNavigationIcons(getSupportActionBar(), mToolBar, ColorIds.white, isMainActivity());
    }

}
