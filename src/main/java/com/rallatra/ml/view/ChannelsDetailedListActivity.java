/*
 * Runs a remote-control browser for live channels, films, series, favourites and history: a
 * category row, a bouquet bar and a grid, plus a player that previews in place or fills the
 * screen. ChannelsViewModel loads data and plays streams, and it calls back through the listener
 * methods here to fill the grid, go full screen or show EPG and details. The bar is backed by
 * bouquets and smallCategoriesAdapter, and the grid by streams or seriesList. The MainCategory
 * constant's selected item marks when the bar lists one bouquet's sub-bouquets. Key listeners on
 * each view move focus between levels, and recall rebuilds the last played position through chains
 * of posted runnables.
 */
package com.rallatra.ml.view;

import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.adapter.CatsListHistoryAdapter;
import com.rallatra.ml.adapter.DetailedChannelsAdapter;
import com.rallatra.ml.adapter.DetailedSeriesAdapter;
import com.rallatra.ml.adapter.EpisodesAdapter;
import com.rallatra.ml.adapter.LegendAdapter;
import com.rallatra.ml.adapter.MenuAdapter;
import com.rallatra.ml.adapter.SeasonsAdapter;
import com.rallatra.ml.adapter.SmallCategoriesAdapter;
import com.rallatra.ml.databinding.ActivityChannelsDetailedListBinding;
import com.rallatra.ml.databinding.EpisodesLayoutBinding;
import com.rallatra.ml.databinding.MenuLayoutBinding;
import com.rallatra.ml.model.ChannelDataListener;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.Legend;
import com.rallatra.ml.model.MainCategory;
import com.rallatra.ml.model.SeriesDataListener;
import com.rallatra.ml.model.pojo.FullEpgCollection;
import com.rallatra.ml.model.pojo.Media.Bouquet;
import com.rallatra.ml.model.pojo.Media.BouquetLiveStreamResult;
import com.rallatra.ml.model.pojo.Media.BouquetSeriesResult;
import com.rallatra.ml.model.pojo.Media.BouquetSubStreamResult;
import com.rallatra.ml.model.pojo.Media.BouquetVodResult;
import com.rallatra.ml.model.pojo.Media.GeneralBouquet;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.LiveSubBouquet;
import com.rallatra.ml.model.pojo.Media.Season;
import com.rallatra.ml.model.pojo.Media.Series;
import com.rallatra.ml.model.pojo.Media.SeriesSubBouquet;
import com.rallatra.ml.model.pojo.Media.VodSubBouquet;
import com.rallatra.ml.viewmodel.ChannelsViewModel;
import com.jess.ui.TwoWayAdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements both listener interfaces, so the view model and the adapters built here with this as
 * listener call back into the overrides below. Most work happens in listeners that onCreate
 * installs, and they must be in place before any key or click arrives.
 */
public class ChannelsDetailedListActivity extends AppCompatActivity implements SmallCategoriesAdapter.DataListener, ChannelsViewModel.DataListener {

    /**
     * Generated binding for the main layout. It is set once in bindViews and read by every
     * listener, so nothing here may run before bindViews.
     */
    private ActivityChannelsDetailedListBinding binding;
    /**
     * Created in onCreate after the list listeners. The surface and grid key handlers call it for
     * paging, channel stepping and the track choosers.
     */
    private SetupUIControls uiControls;
    /**
     * First visible grid row, kept current by the grid's scroll listener.
     */
    private int scrollPosition = 0;
    /**
     * True from hideChannelList until exitFullscreen. Back, OK, the menu contents and where focus
     * returns after a popup all depend on it.
     */
    private boolean playerFullscreen = false;
    /**
     * Player container parameters, saved on entering full screen and put back by exitFullscreen.
     * They are still null before the first full screen, and exit then leaves the layout unchanged.
     */
    private ViewGroup.LayoutParams savedLayoutParams;
    /**
     * Grid position of the item that recall brings back. It is -1 until a live, VOD or series item
     * is clicked or search picks one, and restoreSelection selects it after the bar has reloaded.
     */
    private int channelIndex = -1;
    /**
     * Bar position of the bouquet last selected or clicked, -1 at start. It is returned as
     * getCurrentIndex and is checked together with channelIndex before any recall.
     */
    private int bouquetIndex = -1;
    /**
     * Bouquet the bar currently points at. It is set from the saved id when a category opens, and
     * from the bar on every selection.
     */
    private GeneralBouquet selectedBouquet;
    /**
     * Binding of the popup menu while it is on screen, null otherwise. The menu key opens the menu
     * when this is null and closes it when it is not.
     */
    private MenuLayoutBinding menuBinding;
    /**
     * Streams shown in the grid for live, VOD, favourites and history. The grid's selection
     * listener indexes this list by grid position, so it must change together with the grid
     * adapter's list.
     */
    private ArrayList<LiveStream> streams;
    /**
     * Series shown in the grid for the series category, filled by showSeriesAt.
     */
    private ArrayList<Series> seriesList;
    private ChannelsViewModel viewModel;
    /**
     * Set by addRecallLegend after a live or VOD click. Once it is set, showMenu offers recall
     * while the bar is visible.
     */
    private boolean recallShown = false;
    /**
     * Backing list of the legend bar adapter. addLegends, removeLegends and addRecallLegend edit
     * it in place and then notify the adapter.
     */
    private ArrayList<Legend> legends = new ArrayList<>();
    /**
     * Entries of the bouquet bar. The list is replaced with the top-level bouquets, one bouquet's
     * sub-bouquets or the LIVE/VOD pair, and the selection listener and the show callbacks index
     * it by bar position.
     */
    private List<GeneralBouquet> bouquets;
    /**
     * Adapter over bouquets. It is rebuilt each time bouquets is replaced and is attached by
     * setupBouquetList, so it must be built before that call.
     */
    SmallCategoriesAdapter smallCategoriesAdapter;
    /**
     * Category whose lists are loaded. It is an enum constant, so its selected item is shared by
     * every use of that constant. That item is -1 while the bar lists top-level bouquets;
     * otherwise it is the top-level position whose sub-bouquets are listed.
     */
    private MainCategory currentCategory = MainCategory.LIVE;
    // The category of the stream played last, where recall goes back to (the view model keeps its bouquet).
    private MainCategory lastPlayedCategory = MainCategory.LIVE;
    /**
     * Binding of the season and episode overlay while it is shown. In series, back closes this
     * overlay first.
     */
    private EpisodesLayoutBinding episodesBinding;
    /**
     * Season labels in the order of series.getSeasons(), so a position in the seasons list also
     * indexes the seasons.
     */
    private ArrayList<String> seasonNames;
    private SeasonsAdapter seasonsAdapter;
    /**
     * Adapter of the category row. getCategory reports its selected index, not the row's focus.
     */
    private CatsListHistoryAdapter categoriesAdapter;
    /**
     * True for 4000 ms after a first back in full-screen VOD or series. A second back within that
     * time leaves full screen.
     */
    private boolean exitArmed = false;

    /**
     * Handles back from the activity and from the surface key listener. It never calls super, so
     * back does not close the activity. Full-screen live, favourites and history drop to the list,
     * and full-screen VOD and series need two presses. Outside full screen, back closes the
     * episodes overlay in series or toggles the controls.
     */
    @Override
    public void onBackPressed() {
        if (playerFullscreen) {
            // Favourites and History leave full screen as Live does, as OK on the player does there.
            if (currentCategory == MainCategory.LIVE || currentCategory == MainCategory.FAVORITE
                    || currentCategory == MainCategory.HISTORY){
                exitFullscreen();
            }
            else if (currentCategory == MainCategory.VOD || currentCategory == MainCategory.SERIES){
                // The first press only arms the exit and shows a toast; see handleBackExit.
                handleBackExit();
            }
        } else {
            if (currentCategory == MainCategory.SERIES && episodesBinding != null){
                closeEpisodes();
            }
            else {
                // Outside series, or when no overlay is shown, back shows or hides the view
                // model's controls.
                viewModel.toggleControls();
            }
        }
    }

    /**
     * The order matters. bindViews creates the binding, view model and bouquets that everything
     * else reads, and selectBouquet builds the adapter that setupBouquetList attaches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before bindViews creates the content view.
        setupWindowFlags();
        bindViews();
        // The view model had no bouquets to give, so the screen closes without building any list.
        if (bouquets == null) { finish(); return; }
        // The argument is a bouquet id, not a position: the bouquet whose id is 0 becomes
        // selectedBouquet and is selected in the bar.
        selectBouquet(0);
        setupBouquetList( 0 );
        setupStreamListeners();
        // Creates the category adapter; until this runs, getCategory falls back to LIVE.
        setupCategoryListeners();
        setupLegendGrid();
        bindMainKeys();
        setupLegendBar();
        // Built after the list listeners, because its own listeners work on the same binding and
        // view model.
        uiControls = new SetupUIControls(binding, viewModel, this);
        uiControls.initListeners();
        uiControls.setupControlListeners();
        uiControls.setupScrollArrows();
        uiControls.setupSettingsButton();
        // Focus starts in the bouquet bar, so down opens the grid and up reaches the categories.
        binding.bouquetsList.requestFocus();
    }

    /**
     * Sees only keys that the focused view's listener did not consume. The colour keys jump to
     * live, VOD or favourites when the row is not already there. Digits go to the view model's
     * channel-number entry and still go on to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Compares with the category row's own selected position. Red or Y opens live, but the
            // surface consumes Y and red first for subtitles, so this shortcut works only from
            // other views.
            if (binding.categoriesList.getSelectedItemPosition() != MainCategory.LIVE.getValue() &&
                        matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_PROG_RED)) {
                selectCategory(MainCategory.LIVE.getValue());
                return true;
            }

            // Green or X opens VOD; the surface listener also consumes these keys, for audio
            // tracks.
            if (binding.categoriesList.getSelectedItemPosition() != MainCategory.VOD.getValue() &&
                    matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_PROG_GREEN)) {
                selectCategory(MainCategory.VOD.getValue());
                return true;
            }

            if (binding.categoriesList.getSelectedItemPosition() != MainCategory.FAVORITE.getValue() &&
                    matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_BUTTON_7)) {
                selectCategory(MainCategory.FAVORITE.getValue());
                return true;
            }

            // Each key from KEYCODE_0 through KEYCODE_9 goes to the view model, which builds the
            // typed channel number.
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                viewModel.handleNumberKey(keyCode);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Installs the key map used while the player surface has focus, mainly in full screen. Each
     * handled key returns true so that onKeyDown does not act on it a second time; unhandled keys
     * return false.
     */
    private void bindMainKeys() {
        binding.surfaceView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_BACK)) {
                        onBackPressed();
                        return true;
                    }

                    // OK on a film or episode shows its info and moves focus to the VOD controls.
                    // On live, favourites or history it leaves full screen.
                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER)) {
                        if (currentCategory == MainCategory.VOD || currentCategory == MainCategory.SERIES){
                            viewModel.refreshChannelInfo();
                            binding.vodControlsPanel.requestFocus();
                        }
                        else {
                            exitFullscreen();
                        }

                        return true;
                    }

                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_DPAD_UP)) {
                        // In full screen up and down change channel only in live; a film or series
                        // there consumes them and keeps playing.
                        if (!isFullscreen() || currentCategory == MainCategory.LIVE)
                            uiControls.selectPrevious();
                        return true;
                    }

                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_DPAD_DOWN)) {
                        if (!isFullscreen() || currentCategory == MainCategory.LIVE)
                            uiControls.selectNext();
                        return true;
                    }

                    // Info, left and right bring up the controls on VOD or series. Otherwise they
                    // refresh the channel info and, through onReload, remove the popup menu if one
                    // is open.
                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_INFO, KeyEvent.KEYCODE_DPAD_RIGHT,
                            KeyEvent.KEYCODE_DPAD_LEFT)) {
                        if (currentCategory == MainCategory.VOD ||  currentCategory == MainCategory.SERIES){
                            viewModel.refreshChannelInfo();
                            binding.vodControlsPanel.requestFocus();
                        }
                        else {
                            viewModel.refreshChannelInfo();
                            onReload();
                        }
                        return true;
                    }

                    // Green, X or F12 opens the audio chooser only when viewModel.hasAudioTracks()
                    // is true. The key is consumed either way.
                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_PROG_GREEN,
                            KeyEvent.KEYCODE_F12)) {

                        if(viewModel.hasAudioTracks()){
                            uiControls.showAudioTracks();
                        }
                        return true;
                    }

                    // Red, Y or F9 does the same for subtitles.
                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_PROG_RED,
                            KeyEvent.KEYCODE_F9)) {
                        if(viewModel.hasSubtitleTracks()){
                            uiControls.showSubtitleTracks();
                        }
                        return true;
                    }

                    // Yellow, F or KEYCODE_UNKNOWN calls onFavoriteClick with null, as the grid's
                    // yellow key does.
                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_PROG_YELLOW, KeyEvent.KEYCODE_UNKNOWN)) {
                        viewModel.onFavoriteClick(null);
                        return true;
                    }

                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_BUTTON_5)){
                        viewModel.refreshChannelInfo();

                        return true;
                    }

                    // While a channel number is being typed, 0 must reach onKeyDown as a digit, so
                    // false is returned. Otherwise 0 opens the EPG of the grid's selected channel.
                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_0)) {
                        if (!binding.channelNumberText.getText().toString().equals("")) {
                            return false;
                        }

                        openCurrentEpg();
                        return true;
                    }

                    // The menu key toggles the popup. The menu is inflated into rootLayout and
                    // attached at once, so showMenu can fill and focus it. When a menu is already
                    // open it is removed, and focus returns to the grid.
                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_M)) {
                        LayoutInflater inflater = (LayoutInflater)getSystemService(Service.LAYOUT_INFLATER_SERVICE);
                        if (menuBinding == null && inflater != null) {
                            viewModel.hideInfoOverlay();
                            menuBinding = DataBindingUtil.inflate(inflater, R.layout.menu_layout, binding.rootLayout, true);
                            showMenu();
                            bindMenuListeners();
                        }
                        else {
                            onReload();
                            binding.channelsGrid.requestFocus();
                        }

                        return true;
                    }

                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
                        viewModel.togglePlayPause();
                        return true;
                    }

                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_MEDIA_REWIND)) {
                        viewModel.seekBack();
                        return true;
                    }

                    if (matchesKey(event.getKeyCode(), KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)) {
                        // Fast forward steps one increment; rewind uses the view model's own step.
                        viewModel.seekByIncrements(1);
                        return true;
                    }
                }
                // Unhandled keys go on to onKeyDown, where the digits and the colour shortcuts are
                // read.
                return false;
            }
        });
    }

    /**
     * Wires the popup menu that was just inflated, so menuBinding must be non-null when this runs.
     * The closing keys and most items end by removing the menu view, moving focus and clearing
     * menuBinding.
     */
    private void bindMenuListeners() {
        menuBinding.menuList.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Menu, M or back close the menu.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                        matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_BACK)) {

                    // The menu view is removed now, but menuBinding is cleared one frame later.
                    // Focus moves after the view is gone, and the reference stays valid until
                    // then. It is posted on the grid: a removed view's posts never run.
                    binding.rootLayout.removeView(menuBinding.menuRoot);

                    binding.channelsGrid.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playerFullscreen){
                                binding.surfaceView.requestFocus();
                            }
                            else {
                                binding.channelsGrid.requestFocus();
                                binding.legendBar.setVisibility(View.VISIBLE);
                            }
                            menuBinding = null;
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        // Items are matched by their label text, so the result does not depend on which items
        // showMenu added or in what order.
        menuBinding.menuList.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> a, View v, int pos, long id) {
                String item = (String) menuBinding.menuList.getAdapter().getItem(pos);

                // The item labelled R.string.tracks calls onFavoriteClick, the same call as the
                // yellow key, and then closes the menu at once.
                if (item.equals(getString(R.string.tracks))) {
                    viewModel.onFavoriteClick(null);

                    if (playerFullscreen){
                        binding.surfaceView.requestFocus();
                    }
                    else {
                        binding.channelsGrid.requestFocus();
                    }

                    binding.rootLayout.removeView(menuBinding.menuRoot);
                    menuBinding = null;
                } else if (item.equals(getString(R.string.audio))) {
                    binding.rootLayout.removeView(menuBinding.menuRoot);
                    uiControls.showAudioTracks();
                    menuBinding = null;
                } else if (item.equals(getString(R.string.subtitle))) {
                    binding.rootLayout.removeView(menuBinding.menuRoot);
                    uiControls.showSubtitleTracks();
                    menuBinding = null;
                } else if (item.equals(getString(R.string.epg))) {
                    // EPG exists only for live. The EPG opens first, and the menu is removed on
                    // the next frame while it is still attached, so the post on menuList runs.
                    if (getCategory() == MainCategory.LIVE) {
                        openCurrentEpg();
                        menuBinding.menuList.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.rootLayout.removeView(menuBinding.menuRoot);
                                binding.channelsGrid.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playerFullscreen) {
                                            binding.surfaceView.requestFocus();
                                        } else {
                                            binding.channelsGrid.requestFocus();
                                        }
                                        menuBinding = null;
                                    }
                                });
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "No Epg Available.", Toast.LENGTH_SHORT).show();
                    }
                } else if (item.equals(getString(R.string.recall))) {
                    // Recall rebuilds the last played selection first. The menu view goes on the
                    // next frame, and focus moves to the grid one frame after that.
                    restoreSelection();
                    menuBinding.menuList.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.rootLayout.removeView(menuBinding.menuRoot);
                            binding.channelsGrid.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.channelsGrid.requestFocus();
                                    menuBinding = null;
                                }
                            });
                        }
                    });
                }

                // Runs after every item. Outside full screen, the legend bar comes back; it was
                // hidden when the menu opened from the grid.
                if (!playerFullscreen) {
                    binding.legendBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The view model's onDestroy runs on every pause, for example when settings, search or the EPG
     * screen opens. Its onStart runs again in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onDestroy();
    }

    /**
     * When a recall target exists, the last played item is selected again and full screen is left
     * before the view model restarts. On first start both indexes are -1, so this is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (getChannelIndex() != -1 && getCurrentIndex() != -1) {
            restoreSelection();
            exitFullscreen();
        }
        viewModel.onStart();
    }

    /**
     * Handles the results of settings (request 2) and search (request 3).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: settings screen
        if (requestCode == 2) {

            boolean isLangChanged = data.getBooleanExtra("langChanged", false);
            boolean closeSettings = data.getBooleanExtra("closeSettings", false);

            // A language change or an explicit close restarts through the view model. Any other
            // return reopens settings, and the extra passed is false, because this branch needs
            // langChanged to be false.
            if (isLangChanged || closeSettings) {
                viewModel.restartActivity();
            } else {
                startActivityForResult(new Intent(this, SettingsActivity.class)
                        .putExtra("langChanged", data.getBooleanExtra("langChanged", false)), 2);
            }
        }
        // 3: search screen
        else if (requestCode == 3 && data != null){
            // Search returns the chosen stream as a Serializable named channel inside the bundle
            // channelBundle.
            Bundle bundle = data.getBundleExtra("channelBundle");
            if (bundle != null) {

                LiveStream channel = (LiveStream) bundle.getSerializable("channel");

                if (channel != null) {
                    // The chosen stream becomes the playing one before its position is looked up.
                    viewModel.setPlayingStream(channel);

                    // A live hit is located in the first live bouquet's first sub-bouquet. Its
                    // grid position is taken as the display number minus one, so channel 12
                    // becomes position 11 in bouquet 0.
                    if (channel.getType().equalsIgnoreCase("live")){
                        LiveStream liveChannel = findMatchingChannel(channel);

                        if (liveChannel != null) {
                            setChannelIndex(liveChannel.getChannel_displayNumber() - 1);
                            bouquetIndex = 0;
                            viewModel.setLastPlayedIndex(0);
                            lastPlayedCategory = MainCategory.LIVE;

                            restoreSelection();
                        }
                    }
                    else if (channel.getType().equalsIgnoreCase("vod")){
                        // A VOD hit is searched for bouquet by bouquet. The counter runs across
                        // all sub-bouquets of one bouquet, matching the concatenated grid that
                        // showBouquetChannels builds. With sub-bouquets of 3 and 5 films, the
                        // second film of the second sub-bouquet is position 4.
                        boolean isChannelFound = false;
                        ArrayList<BouquetVodResult> bouquetResults = getVodResults();

                        for (int i=0; i<bouquetResults.size(); i++){
                            // A local counter that shadows the field; setChannelIndex writes the
                            // field.
                            int channelIndex = 0;
                            for (VodSubBouquet bouquet : bouquetResults.get(i).getVodSubBouquets()){
                                for (LiveStream stream : bouquet.getLiveStreams()){
                                    if (stream.getChannel_id().equals(channel.getChannel_id())){
                                        setChannelIndex(channelIndex);
                                        bouquetIndex = i;
                                        viewModel.setLastPlayedIndex(i);
                                        lastPlayedCategory = MainCategory.VOD;
                                        restoreSelection();
                                        isChannelFound = true;
                                        break;
                                    }
                                    channelIndex++;
                                }
                                // The break ends only the innermost loop: the search ends here.
                                if(isChannelFound){
                                    // A match hides the VOD controls and ends the search.
                                    viewModel.vodControlsVisibility.set(View.GONE);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nine-column legend grid for the detail panel. loadLegends fills it now, and again whenever
     * the view model reports audio or subtitle tracks.
     */
    private void setupLegendGrid() {
        RtlGridLayoutManager gridLayoutManager = new RtlGridLayoutManager(ChannelsDetailedListActivity.this,
                9, GridLayoutManager.VERTICAL, false);
        binding.legendGrid.setLayoutManager(gridLayoutManager);
        loadLegends();
    }

    /**
     * Builds a fresh list and adapter each time: favourite always, then multi-audio and subtitle
     * only if such tracks exist. This local list is separate from the legends field that the
     * legend bar uses.
     */
    private void loadLegends() {
        ArrayList<Legend> legends = new ArrayList<>();

        legends.add(new Legend(Legend.LegendMod.FAVORITE, this));

        if (viewModel.hasAudioTracks())
            legends.add(new Legend(Legend.LegendMod.MULTIAUDIO, this));

        if (viewModel.hasSubtitleTracks())
            legends.add(new Legend(Legend.LegendMod.SUBTITLE, this));

        binding.legendGrid.setAdapter(new LegendAdapter(legends));
    }

    /**
     * Four-column legend bar whose adapter wraps the legends field, so later edits to that list
     * show after notifyDataSetChanged.
     */
    private void setupLegendBar() {
        RtlGridLayoutManager gridLayoutManager = new RtlGridLayoutManager(ChannelsDetailedListActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        binding.legendBar.setLayoutManager(gridLayoutManager);
        binding.legendBar.setAdapter(new LegendAdapter(legends));
        binding.legendBar.getAdapter().notifyDataSetChanged();
    }

    /**
     * Appends the recall legend once and marks recall as available for the menu. Whether a fresh
     * Legend matches an existing one depends on Legend.equals.
     */
    private void addRecallLegend() {
        Legend returnLegend = new Legend(Legend.LegendMod.RETURN, this);
        Legend recallLegend = new Legend(Legend.LegendMod.RECALL, this);

        if (!legends.contains(recallLegend)) {
            legends.add(recallLegend);
            binding.legendBar.getAdapter().notifyDataSetChanged();
        }

        recallShown = true;
    }

    /**
     * Adds each missing legend when enabled. FAVORITE is inserted at index 1 and every other kind
     * at index 0, so later kinds end up in front. Starting from [RECALL], adding EPG and then
     * FAVORITE gives [EPG, FAVORITE, RECALL].
     */
    private void addLegends(boolean enabled, Legend.LegendMod... lgn) {
        // A false flag adds nothing and skips the notify.
        if (!enabled) return;

        for (Legend.LegendMod l : lgn) {
            Legend tmp = new Legend(l, this);

            if (!legends.contains(tmp)) {
                int index = (l == Legend.LegendMod.FAVORITE) ? 1 : 0;
                legends.add(index, tmp);
            }
        }
        binding.legendBar.getAdapter().notifyDataSetChanged();
    }

    /**
     * Removes the first equal legend of each kind given, ignores kinds that are absent, and
     * notifies once at the end.
     */
    private void removeLegends(Legend.LegendMod... lgn) {
        for (Legend.LegendMod l : lgn) {
            Legend tmp = new Legend(l, this);
            if (legends.contains(tmp)) {
                legends.remove(tmp);
            }
        }
        binding.legendBar.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sets up the category row. A click switches category by rebuilding the bar and grid, focus
     * clears the info panel, and down moves into the bar or the grid.
     */
    private void setupCategoryListeners() {
        categoriesAdapter = new CatsListHistoryAdapter(this);
        binding.categoriesList.setAdapter(categoriesAdapter);

        binding.categoriesList.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> a, View v, int pos, long id) {

                // Search and Settings (the row after it) open their screens and leave the category
                // as it was.
                if (pos == MainCategory.SEARCH.getValue()) {
                    openSearch();
                    return;
                } else if (pos > MainCategory.SEARCH.getValue()) {
                    startActivityForResult(new Intent(getApplication(), SettingsActivity.class), 2);
                    return;
                }

                // Clicking the category already shown does nothing. The comparison uses
                // getCategory, which reads the adapter's index.
                if (MainCategory.values()[pos] == getCategory())
                    return;

                // The adapter index is updated first, so getCategory already returns the new
                // category while the bar and grid are rebuilt below.
                categoriesAdapter.setSelectedIndex(pos);

                currentCategory = MainCategory.values()[pos];
                // Details are hidden for live, favourites and history; VOD and series show them
                // again below.
                binding.detailsLayout.setVisibility(View.GONE);
                if (pos == MainCategory.LIVE.getValue()) {

                    currentCategory = MainCategory.LIVE;
                    // Opening a category starts at its top-level bouquets and leaves any
                    // sub-bouquet list.
                    currentCategory.setSelectedItem(-1);
                    viewModel.subCategoryHeaderVisibility.set(View.GONE);
                    binding.surfaceView.setVisibility(View.VISIBLE);
                    ArrayList<BouquetSubStreamResult> results = getLiveResults();
                    bouquets = new ArrayList<>();

                    for (BouquetSubStreamResult bouquetSubStreamResult : results)
                        bouquets.add(bouquetSubStreamResult.getBouquet());

                    // The live bouquet chosen last is restored by its id from ChannelsProvider,
                    // and setupBouquetList selects it in the bar.
                    Integer lastSelectedBouquet = ChannelsProvider.getSubStreamBouquet(ChannelsDetailedListActivity.this).getId();

                    selectBouquet(lastSelectedBouquet);
                    setupBouquetList( selectedBouquet.getId() );
                    viewModel.showStreamInfo(null, false);

                } else if (pos == MainCategory.VOD.getValue()) {

                    currentCategory = MainCategory.VOD;
                    currentCategory.setSelectedItem(-1);
                    // Entering VOD clears the playing stream and hides the surface. Films are not
                    // previewed, so the poster takes the surface's place.
                    viewModel.setPlayingStream((LiveStream)null);
                    binding.posterImage.setVisibility(View.VISIBLE);
                    binding.detailsLayout.setVisibility(View.VISIBLE);
                    viewModel.subCategoryHeaderVisibility.set(View.GONE);
                    binding.surfaceView.setVisibility(View.INVISIBLE);
                    bouquets = new ArrayList<>();

                    ArrayList<BouquetVodResult> results = getVodResults();
                    // With no VOD bouquets, the bar and grid are emptied rather than left showing
                    // the previous content.
                    if (results == null || results.size() <= 0) {
                        bouquets = new ArrayList<>();
                        smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this, bouquets, ChannelsDetailedListActivity.this);
                        binding.bouquetsList.setAdapter(smallCategoriesAdapter);

                        ((DetailedChannelsAdapter) binding.channelsGrid.getAdapter()).updateStreams(new ArrayList<LiveStream>(),
                                getCategory() == MainCategory.VOD, false);
                    }
                    else {
                        bouquets = new ArrayList<>();

                        for (BouquetVodResult bouquetVodResult : results)
                            bouquets.add(bouquetVodResult.getBouquet());

                        // Otherwise the saved VOD bouquet is selected and loaded as top-level
                        // position 0, with no sub-bouquet (-1).
                        Integer lastSelectedBouquet = ChannelsProvider.getVodBouquet(ChannelsDetailedListActivity.this).getId();
                        selectBouquet(lastSelectedBouquet);
                        setupBouquetList( selectedBouquet.getId() );
                        viewModel.showStreamInfo(null, true);
                        viewModel.loadBouquetChannels(selectedBouquet, 0, -1);
                    }

                } else if(pos == MainCategory.SERIES.getValue()) {
                    currentCategory = MainCategory.SERIES;
                    currentCategory.setSelectedItem(-1);
                    viewModel.setPlayingStream((LiveStream)null);
                    binding.posterImage.setVisibility(View.VISIBLE);
                    binding.detailsLayout.setVisibility(View.VISIBLE);
                    viewModel.subCategoryHeaderVisibility.set(View.GONE);
                    binding.surfaceView.setVisibility(View.INVISIBLE);
                    bouquets = new ArrayList<>();

                    ArrayList<BouquetSeriesResult> results = getSeriesResults();
                    // The series branch mirrors VOD. It uses an empty DetailedSeriesAdapter when
                    // there are no series bouquets.
                    if (results == null || results.size() <= 0) {
                        bouquets = new ArrayList<>();
                        smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this, bouquets, ChannelsDetailedListActivity.this);
                        binding.bouquetsList.setAdapter(smallCategoriesAdapter);
                        DetailedSeriesAdapter detailedSeriesAdapter = new DetailedSeriesAdapter(
                                getApplicationContext(), new ArrayList<>(), viewModel, false
                        );
                        binding.channelsGrid.setAdapter(detailedSeriesAdapter);
                    }
                    else {
                        bouquets = new ArrayList<>();

                        for (BouquetSeriesResult result : results)
                            bouquets.add(result.getBouquet());

                        Integer lastSelectedBouquet = ChannelsProvider.getSeriesBouquet(ChannelsDetailedListActivity.this).getId();
                        selectBouquet(lastSelectedBouquet);
                        setupBouquetList( selectedBouquet.getId() );
                        viewModel.showSeriesInfo(null);
                        viewModel.loadBouquetSeries(selectedBouquet, 0, -1);
                    }

                    binding.surfaceView.setVisibility(View.INVISIBLE);
                } else if (pos == MainCategory.FAVORITE.getValue() || (pos == MainCategory.HISTORY.getValue())) {
                    // Favourites and history share a bar that holds only LIVE and VOD entries.
                    showFavoritesOrHistory();
                }
            }
        });

        // Focus on the row hides the bouquet indicator and clears the info panel.
        binding.categoriesList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.bouquetIndicator.setVisibility(View.GONE);
                    if (currentCategory == MainCategory.SERIES)
                        viewModel.showSeriesInfo(null);
                    else
                        viewModel.showStreamInfo(null, false);
                }
            }
        });

        binding.categoriesList.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_DPAD_DOWN)) {
                        // Leaving the row downwards removes the grid legends. Focus then goes to
                        // the bar, or to the grid when the favourites or history bar is hidden.
                        removeLegends(Legend.LegendMod.EPG, Legend.LegendMod.FAVORITE,
                                Legend.LegendMod.LIVE, Legend.LegendMod.VOD, Legend.LegendMod.PGUD);

                        if (getCategory() == MainCategory.FAVORITE || getCategory() == MainCategory.HISTORY) {
                            if (binding.bouquetsList.getVisibility() == View.GONE)
                                binding.channelsGrid.requestFocus();
                            else
                                binding.bouquetsList.requestFocus();
                        } else {
                            binding.bouquetsList.requestFocus();
                        }
                        return true;
                    }
                }
                else {
                    // On key up rather than key down, 0 or apostrophe recalls the last played item
                    // unless a channel number is being typed. Returning false lets the event go
                    // on.
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_APOSTROPHE)) {
                        if (!binding.channelNumberText.getText().toString().equals("")) {
                            return false;
                        }

                        if (getChannelIndex() != -1 && getCurrentIndex() != -1)
                            restoreSelection();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Fills the grid with a whole bouquet from the app's live stream results, reusing the adapter
     * when the grid has one. The cast expects a DetailedChannelsAdapter.
     */
    @Override
    public void showChannels(int pos, ChannelDataListener channelDataListener) {
        BouquetLiveStreamResult result = (BouquetLiveStreamResult) ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetLiveStreamsResults().get(pos);
        streams = result.getLiveStreams();

        if (binding.channelsGrid.getAdapter() != null) {
            ((DetailedChannelsAdapter) binding.channelsGrid.getAdapter()).updateStreams(streams,
                    getCategory() == MainCategory.VOD, false);
        } else {
            binding.channelsGrid.setAdapter(new DetailedChannelsAdapter(ChannelsDetailedListActivity.this, streams, channelDataListener,
                    getCategory() == MainCategory.VOD, false));
        }
    }

    /**
     * Fills the grid for live. With indexSub -1, pos is a top-level bouquet and its sub-bouquets
     * are concatenated; otherwise pos indexes the bar's sub-bouquet list.
     */
    @Override
    public void showChannelsAt(int pos, ChannelDataListener channelDataListener, Integer indexSub){
        streams = new ArrayList<>();
        if (indexSub == -1){
            BouquetSubStreamResult result = getLiveResults().get(pos);
            ArrayList<LiveSubBouquet> subBouquets = result.getLiveSubBouquets();

            // Of several sub-bouquets the first is the merged one organizeBouquets put in front.
            for (LiveSubBouquet bouquet : subBouquets.subList(subBouquets.size() > 1 ? 1 : 0, subBouquets.size())){
                // With sub-bouquets [merged, A of 3, B of 2], the grid gets five streams, A's and
                // then B's. A lone sub-bouquet is taken whole.
                streams.addAll(bouquet.getLiveStreams());
            }
        }
        else {
            GeneralBouquet bouquet = bouquets.get(pos);

            LiveSubBouquet subBouquet = (LiveSubBouquet) bouquet;
            streams.addAll(subBouquet.getLiveStreams());
        }

        // The adapter is swapped only when the grid holds another type, such as the series
        // adapter.
        if (binding.channelsGrid.getAdapter() != null && binding.channelsGrid.getAdapter() instanceof DetailedChannelsAdapter) {
            ((DetailedChannelsAdapter) binding.channelsGrid.getAdapter()).updateStreams(streams,
                    getCategory() == MainCategory.VOD, false);
        } else {
            binding.channelsGrid.setAdapter(new DetailedChannelsAdapter(ChannelsDetailedListActivity.this, streams, channelDataListener,
                    getCategory() == MainCategory.VOD, false));
        }
    }

    /**
     * VOD counterpart of showChannelsAt, acting only while the VOD category is loaded. Here a
     * whole bouquet concatenates every sub-bouquet, with none skipped.
     */
    @Override
    public void showBouquetChannels(int pos, ChannelDataListener channelDataListener, Integer indexSub) {
        streams = new ArrayList<>();
        if (currentCategory == MainCategory.VOD) {
            if (indexSub == -1){
                BouquetVodResult result = getVodResults().get(pos);
                ArrayList<VodSubBouquet> subBouquets = result.getVodSubBouquets();

                for (VodSubBouquet bouquet : subBouquets){
                    streams.addAll(bouquet.getLiveStreams());
                }
            }
            else {
                GeneralBouquet bouquet = bouquets.get(pos);

                VodSubBouquet subBouquet = (VodSubBouquet) bouquet;
                streams.addAll(subBouquet.getLiveStreams());
            }

            if (binding.channelsGrid.getAdapter() != null && binding.channelsGrid.getAdapter() instanceof DetailedChannelsAdapter) {
                ((DetailedChannelsAdapter) binding.channelsGrid.getAdapter()).updateStreams(streams,
                        getCategory() == MainCategory.VOD, false);
            } else {
                binding.channelsGrid.setAdapter(new DetailedChannelsAdapter(ChannelsDetailedListActivity.this, streams, channelDataListener,
                        getCategory() == MainCategory.VOD, false));
            }
        }
    }

    /**
     * Series counterpart: seriesList gets either a whole bouquet's series or one sub-bouquet's,
     * and a DetailedSeriesAdapter shows them.
     */
    @Override
    public void showSeriesAt(int pos, SeriesDataListener seriesDataListener, Integer indexSub) {
        seriesList = new ArrayList<>();
        if (indexSub == -1){
            BouquetSeriesResult result = getSeriesResults().get(pos);
            ArrayList<SeriesSubBouquet> subBouquets = result.getSeriesSubBouquets();

            for (SeriesSubBouquet bouquet : subBouquets){
                seriesList.addAll(bouquet.getSeries());
            }
        }
        else {
            GeneralBouquet bouquet = bouquets.get(pos);

            SeriesSubBouquet subBouquet = (SeriesSubBouquet) bouquet;
            seriesList.addAll(subBouquet.getSeries());
        }

        if (binding.channelsGrid.getAdapter() != null && binding.channelsGrid.getAdapter() instanceof DetailedSeriesAdapter) {
            ((DetailedSeriesAdapter) binding.channelsGrid.getAdapter()).updateSeries(seriesList,
                    false);
        } else {
            binding.channelsGrid.setAdapter(new DetailedSeriesAdapter(ChannelsDetailedListActivity.this,
                    seriesList, seriesDataListener, false));
        }
    }

    /**
     * Loads favourite or recent streams, live or VOD, from ChannelsProvider. History wins when
     * both flags are set, and with neither flag streams keeps its previous list. A new adapter is
     * built each time, with isFavorite passed on.
     */
    public void showSavedStreams(boolean isFavorite, boolean isHistory, boolean isVod){
        if (isHistory) {
            streams = ChannelsProvider.getRecentStreams(this, isVod);
        } else if (isFavorite) {
            streams = ChannelsProvider.getFavoriteStreams(this, isVod);
        }

        binding.channelsGrid.setAdapter(new DetailedChannelsAdapter(ChannelsDetailedListActivity.this, streams, viewModel,
                getCategory() == MainCategory.VOD, isFavorite));
    }

    /**
     * Called after a favourite changes: the grid redraws, and in favourites the list is read
     * again. An empty list leaves full screen and sends focus to the category row.
     */
    @Override
    public void refreshFavorites() {
        MainCategory cat = getCategory();
        ((BaseAdapter) binding.channelsGrid.getAdapter()).notifyDataSetChanged();

        if (cat == MainCategory.FAVORITE) {
            // The list shown again is the one under the bouquet bar: position 1 is VOD.
            showSavedStreams(true, false, binding.bouquetsList.getSelectedItemPosition() == MainCategory.VOD.getValue());
            if (binding.channelsGrid.getAdapter().getCount() == 0) {
                exitFullscreen();
                binding.categoriesList.requestFocus();
            }
        }
    }

    @Override
    public AdaptiveSurfaceView getSurfaceView() {
        return binding.surfaceView;
    }

    /**
     * Returns the player to its preview slot and focus to the grid. VOD and series have no
     * preview, so their playback stops and the surface hides; live is not stopped here.
     */
    public void exitFullscreen() {
        if (savedLayoutParams != null)
            binding.playerContainer.setLayoutParams(savedLayoutParams);
        playerFullscreen = false;
        binding.channelsGrid.requestFocus();
        viewModel.hideInfoOverlay();

        if (currentCategory == MainCategory.VOD || currentCategory == MainCategory.SERIES) {
            viewModel.stopPlayback();
            binding.surfaceView.setVisibility(View.INVISIBLE);
            viewModel.vodControlsVisibility.set(View.GONE);
        }
    }

    /**
     * Enters full screen. The current parameters are saved first for exitFullscreen, and then the
     * container gets MATCH_PARENT RelativeLayout parameters, so its parent must be a
     * RelativeLayout.
     */
    @Override
    public void hideChannelList() {
        binding.surfaceView.setVisibility(View.VISIBLE);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        savedLayoutParams = binding.playerContainer.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        binding.playerContainer.setLayoutParams(layoutParams);
        binding.surfaceView.requestFocus();

        // Only live refreshes the channel info overlay on entry.
        if (currentCategory == MainCategory.LIVE) {
            viewModel.refreshChannelInfo();
        }

        // The flag is set last, after focus has moved to the surface.
        playerFullscreen = true;
    }

    @Override
    public boolean isFullscreen() {
        return playerFullscreen;
    }

    @Override
    public RoundCornerProgressBar getProgressBar() {
        return binding.progressBar;
    }

    @Override
    public void onAudioTracksReady() {
        loadLegends();
    }

    @Override
    public void onSubtitleTracksReady() {
        loadLegends();
    }

    @Override
    public TextRenderer.Output getSubtitleOutput() {
        return binding.subtitleView;
    }

    @Override
    public DefaultTimeBar getTimeBar() {
        return binding.timeBar;
    }

    /**
     * Returns the bar position of the bouquet selected last, not a channel index.
     */
    @Override
    public int getCurrentIndex() {
        return bouquetIndex;
    }

    public void setChannelIndex(int i) {
        channelIndex = i;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    @Override
    public TextView getCurrentTimeView() {
        return binding.positionText;
    }

    @Override
    public TextView getDurationView() {
        return binding.durationText;
    }

    /**
     * Only moves focus to the controls panel; nothing is hidden here.
     */
    @Override
    public void hideControls() {
        binding.controlsPanel.requestFocus();
    }

    @Override
    public ImageView getPosterView() {
        return binding.posterImage;
    }

    /**
     * Shows the stream in UnlockParentDialog on a transparent window. requireNonNull throws if the
     * dialog has no window.
     */
    @Override
    public void showStreamDetails(LiveStream s) {
        UnlockParentDialog parentDialog = new UnlockParentDialog(ChannelsDetailedListActivity.this, viewModel, s);
        Objects.requireNonNull( parentDialog.getWindow() ).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        parentDialog.show();
    }

    /**
     * Opens FullEpgActivity with the channel name and the whole collection as extras. With no
     * collection or no listings, only a toast is shown.
     */
    @Override
    public void showEpg(FullEpgCollection epgCollection, String name) {
        if (epgCollection != null && epgCollection.getEpg_listings().size() > 0) {
            Intent i = new Intent(ChannelsDetailedListActivity.this, FullEpgActivity.class);
            Bundle b = new Bundle();
            b.putString("channelName", name);
            b.putSerializable("fullEpgCollection", epgCollection);
            i.putExtras(b);
            startActivity(i);
        } else {
            Toast.makeText(getApplicationContext(), "No EPG Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Installs key, focus, click, selection and scroll handling on the grid of channels, films or
     * series.
     */
    private void setupStreamListeners() {

        binding.channelsGrid.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    // Back in the grid returns to the bouquet bar, not to the activity.
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_BACK)) {
                        binding.bouquetsList.requestFocus();
                        return true;
                    }
                    // Right and left page the grid instead of moving one column.
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_DPAD_RIGHT)) {
                        uiControls.pageDown();
                        return true;
                    }

                    // 0 or apostrophe recalls the last played item unless a channel number is
                    // being typed. With no recall target, the key is still consumed.
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_APOSTROPHE)) {
                        if (!binding.channelNumberText.getText().toString().equals(""))
                            return false;

                        if (getChannelIndex() == -1 || getCurrentIndex() == -1)
                            return true;

                        restoreSelection();
                        return true;
                    }

                    // Blue or E opens the EPG in live; other categories get only a toast.
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_PROG_BLUE, KeyEvent.KEYCODE_E)) {
                        if (getCategory() == MainCategory.LIVE) {
                            openCurrentEpg();
                        } else {
                            Toast.makeText(getApplicationContext(), "No Epg Available.", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }

                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_DPAD_LEFT)) {
                        uiControls.pageUp();
                        return true;
                    }

                    // Up from the first item leaves the grid. In VOD or series the sub-category
                    // header shows again if it has a name, the grid legends are removed, and focus
                    // moves to the bar or, if the bar is hidden, to the categories.
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_DPAD_UP) &&
                            binding.channelsGrid.getSelectedItemPosition() == 0) {
                        if (currentCategory == MainCategory.VOD || currentCategory == MainCategory.SERIES) {
                            if (!binding.subCategoryHeader.getText().toString().equals("")) {
                                viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
                            }
                        }

                        removeLegends(Legend.LegendMod.EPG, Legend.LegendMod.FAVORITE,
                                Legend.LegendMod.LIVE, Legend.LegendMod.VOD, Legend.LegendMod.PGUD);

                        if (binding.bouquetsList.getVisibility() != View.GONE)
                            binding.bouquetsList.requestFocus();
                        else {
                            binding.categoriesList.requestFocus();
                        }
                        return true;
                    }

                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_PROG_YELLOW,
                            KeyEvent.KEYCODE_UNKNOWN)) {
                        viewModel.onFavoriteClick(null);
                        return true;
                    }

                    // The menu key toggles the popup, hiding the legend bar outside full screen
                    // while the menu is open. This branch does not return true, so the key goes on
                    // to onKeyDown.
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_M)) {
                        LayoutInflater inflater = (LayoutInflater)getSystemService(Service.LAYOUT_INFLATER_SERVICE);
                        if (menuBinding == null && inflater != null) {
                            viewModel.hideInfoOverlay();
                            menuBinding = DataBindingUtil.inflate(inflater, R.layout.menu_layout, binding.rootLayout, true);
                            if (!playerFullscreen) {
                                binding.legendBar.setVisibility(View.GONE);
                            }
                            showMenu();
                            bindMenuListeners();
                        }
                        else {
                            if (menuBinding != null) {
                                binding.rootLayout.removeView(menuBinding.menuRoot);
                            }
                            menuBinding = null;

                            if (!playerFullscreen) {
                                binding.legendBar.setVisibility(View.VISIBLE);
                            }

                            binding.channelsGrid.requestFocus();
                        }
                    }
                }
                return false;
            }
        });

        // When the grid gains focus, the info panel shows the selected item and the grid legends
        // are added; losing focus removes them. Errors thrown while reading the selected item are
        // printed, and the legends are still added.
        binding.channelsGrid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        // A series shows its details, the sub-category header and the rating.
                        if (currentCategory == MainCategory.SERIES) {
                            Series series = (Series) binding.channelsGrid.getSelectedItem();
                            binding.detailsLayout.setVisibility(View.VISIBLE);
                            viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
                            viewModel.ratingVisibility.set(View.VISIBLE);
                            viewModel.showSeriesInfo(series);
                        }
                        else {
                            LiveStream liveStream = (LiveStream) binding.channelsGrid.getSelectedItem();
                            boolean isVod;
                            MainCategory mainCategory = getCategory();

                            isVod = mainCategory == MainCategory.VOD;

                            if (mainCategory == MainCategory.FAVORITE || mainCategory == MainCategory.HISTORY) {
                                // In favourites and history, bar position 1 is the VOD list.
                                isVod = binding.bouquetsList.getSelectedItemPosition() == 1;
                            }

                            if (isVod) {
                                binding.detailsLayout.setVisibility(View.VISIBLE);
                                if (mainCategory == MainCategory.VOD) {
                                    if (!binding.subCategoryHeader.getText().toString().equals("")) {
                                        viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
                                    }
                                }
                                viewModel.ratingVisibility.set(View.VISIBLE);
                            }

                            viewModel.showStreamInfo(liveStream, isVod);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addLegends(true, Legend.LegendMod.EPG, Legend.LegendMod.FAVORITE);
                    // These extra legends are added only when SecurityUtil.isDtBuild() is true.
                    addLegends(SecurityUtil.isDtBuild(), Legend.LegendMod.PGUD, Legend.LegendMod.LIVE,
                            Legend.LegendMod.VOD, Legend.LegendMod.MYLIST);

                } else {
                    removeLegends(Legend.LegendMod.EPG, Legend.LegendMod.FAVORITE,
                            Legend.LegendMod.LIVE, Legend.LegendMod.VOD, Legend.LegendMod.PGUD);
                }
            }
        });

        // A click plays the item: a series is passed to onSeriesData and a stream to
        // onChannelData. The bar position is kept in bouquetIndex for recall.
        binding.channelsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                boolean isVod = getCategory() == MainCategory.VOD;
                if (currentCategory == MainCategory.SERIES){
                    bouquetIndex = binding.bouquetsList.getSelectedItemPosition();
                    Series selectedSeries = (Series) binding.channelsGrid.getAdapter().getItem(position);
                    viewModel.onSeriesData(selectedSeries);
                    setChannelIndex(position);
                }
                else {
                    bouquetIndex = binding.bouquetsList.getSelectedItemPosition();
                    viewModel.onChannelData((LiveStream) binding.channelsGrid.getAdapter().getItem(position), isVod);
                }
                // Recall is offered only for live and VOD clicks, which also store the grid
                // position. Favourites, history and series drop the RETURN legend instead.
                if (getCategory() == MainCategory.LIVE || getCategory() == MainCategory.VOD) {
                    addRecallLegend();
                    setChannelIndex(position);
                } else {
                    removeLegends(Legend.LegendMod.RETURN);
                }
            }
        });

        // Moving over a live channel clears the film details and shows the preview surface. Moving
        // over a film or series hides the surface and stops playback. Because the adapter check
        // comes first, streams is not read for series.
        binding.channelsGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long i) {

                if (binding.channelsGrid.getAdapter() instanceof DetailedChannelsAdapter &&
                      streams.get(position).getType().equalsIgnoreCase("live")) {
                    viewModel.ratingVisibility.set(View.GONE);
                    binding.posterImage.setImageResource(0);
                    viewModel.plot.set("");
                    viewModel.title.set("");
                    getSurfaceView().setVisibility(View.VISIBLE);
                }
                else {
                    if (binding.channelsGrid.hasFocus()){
                        viewModel.ratingVisibility.set(View.VISIBLE);
                    }
                    getSurfaceView().setVisibility(View.INVISIBLE);
                    viewModel.stopPlayback();
                }

                // The info is updated only while the grid or surface has focus, so a selection
                // made in code on an unfocused grid leaves the panel as it is.
                if (binding.channelsGrid.hasFocus() || binding.surfaceView.hasFocus()) {
                    MainCategory mainCategory = getCategory();
                    boolean isSeries = mainCategory == MainCategory.SERIES;
                    // For series the grid shows seriesList, so streams is not read at position.
                    boolean isVOD = mainCategory == MainCategory.VOD ||
                            !isSeries && streams.get(position).getType().equalsIgnoreCase("vod");
                    if (isSeries){
                        Series selectedSeries = (Series) binding.channelsGrid.getSelectedItem();
                        viewModel.showSeriesInfo(selectedSeries);
                    }
                    else{
                        viewModel.showStreamInfo(streams.get(position), isVOD);
                    }
                    if (isVOD || isSeries)
                        binding.detailsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        binding.channelsGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) { }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollPosition != firstVisibleItem) {
                    scrollPosition = firstVisibleItem;
                }
            }
        });
    }

    /**
     * Copies the adapter's category into lastPlayedCategory only for LIVE, VOD and SERIES. Favorite,
     * history and search leave lastPlayedCategory at the last media category.
     */
    @Override
    public void onStreamPrepared() {
        if(getCategory() == MainCategory.LIVE){
            lastPlayedCategory = MainCategory.LIVE;
        }
        else if (getCategory() == MainCategory.VOD){
            lastPlayedCategory = MainCategory.VOD;
        }
        else if (getCategory() == MainCategory.SERIES){
            lastPlayedCategory = MainCategory.SERIES;
        }
    }

    @Override
    public RatingBar getRatingBar() {
        return binding.ratingBar;
    }

    /**
     * Removes the popup menu if one is open and clears menuBinding; nothing is reloaded here.
     */
    @Override
    public void onReload() {
        if (menuBinding != null)
            binding.rootLayout.removeView(menuBinding.menuRoot);
        menuBinding = null;
    }

    /**
     * Director, genre and cast arrive as HTML and are rendered into the route, description and
     * error text views of the layout.
     */
    @Override
    public void showCredits(String directorText, String genreText, String castText) {
        binding.routeText.setText(Html.fromHtml(directorText));
        binding.descriptionText.setText(Html.fromHtml(genreText));
        binding.errorText.setText(Html.fromHtml(castText));
    }

    /**
     * Builds the popup for the current state. In full screen it lists the R.string.tracks item,
     * then audio and subtitle when available. Otherwise it lists tracks and EPG only while the
     * grid has focus, and recall once recallShown is set and the bar is visible, so the list can
     * be empty.
     */
    private void showMenu() {
        ArrayList<String> items = new ArrayList<>();
        if (playerFullscreen) {
            items.add(0, getString(R.string.tracks));
            if (viewModel.hasAudioTracks()) {
                items.add(getString(R.string.audio));
            }
            if (viewModel.hasSubtitleTracks()) {
                items.add(getString(R.string.subtitle));
            }
        } else {
            if (binding.channelsGrid.hasFocus()) {
                items.add(0, getString(R.string.tracks));
                items.add(1, getString(R.string.epg));
            }
            if (recallShown && binding.bouquetsList.getVisibility() == View.VISIBLE) {
                items.add(getString(R.string.recall));
            }
        }
        MenuAdapter menuAdapter = new MenuAdapter(items, this);
        menuBinding.menuList.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        menuBinding.menuList.requestFocus();
    }

    /**
     * Attaches the current smallCategoriesAdapter and selects the entry with the given id, which
     * indexOfId turns into a position. Each call replaces the bar's focus, key and selection
     * listeners, so the bar always reacts to the list just attached.
     */
    private void setupBouquetList( int bouquetId ) {

        binding.bouquetsList.setAdapter(smallCategoriesAdapter);

        // select the bouquet with the given id
        binding.bouquetsList.setSelection( smallCategoriesAdapter.indexOfId(bouquetId) );

        // small category list focus listener
        binding.bouquetsList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the checked look is cleared from the current bouquet's button so the
                // focus highlight takes over. When focus leaves, the selected button is checked to
                // mark the open bouquet.
                if (hasFocus) {
                    binding.bouquetIndicator.setVisibility(View.GONE);

                    if (currentCategory == MainCategory.SERIES)
                        viewModel.showSeriesInfo(null);
                    else{
                        boolean isVod = getCategory() == MainCategory.VOD;
                        viewModel.showStreamInfo(null, isVod);
                    }

                    // No selection (-1) counts as the first entry.
                    int position = binding.bouquetsList.getSelectedItemPosition();
                    if (position < 0)
                        position = 0;
                    GeneralBouquet lastCategory = bouquets.get(position);
                    ToggleButton selectedTextView = null;

                    // Child views are matched by bouquet name, because child indexes equal adapter
                    // positions only while the list is not scrolled.
                    for (int i = 0; i < binding.bouquetsList.getChildCount(); i++) {
                        ToggleButton textView = (ToggleButton) binding.bouquetsList.getChildAt(i);
                        if (textView.getText().equals(lastCategory.getName(getApplicationContext()))) {
                            selectedTextView = textView;
                            break;
                        }
                    }

                    // With no name match, this falls back to the child at the position, or to the
                    // only child.
                    if (selectedTextView == null) {
                        if (binding.bouquetsList.getChildCount() > 1) {
                            selectedTextView = (ToggleButton) binding.bouquetsList.getChildAt(position);
                        } else
                            selectedTextView = (ToggleButton) binding.bouquetsList.getChildAt(0);
                    }

                    int finalPosition = position;
                    // The selection is applied again on the next frame, after the bar has handled
                    // the focus change.
                    binding.bouquetsList.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.bouquetsList.setSelection(finalPosition);
                        }
                    });

                    if (selectedTextView != null) {
                        selectedTextView.setChecked(false);
                    }

                } else {
                    // When focus leaves for the grid, the indicator of the open bouquet is shown.
                    if (binding.channelsGrid.hasFocus()) {
                        binding.bouquetIndicator.setVisibility(View.VISIBLE);
                    }

                    ToggleButton selectedTextView = (ToggleButton) binding.bouquetsList.getSelectedView();
                    if (selectedTextView != null) {
                        selectedTextView.setChecked(true);
                    }
                }
            }
        });

        // small category list key listener
        binding.bouquetsList.setOnKeyListener(new View.OnKeyListener() {
            // Keys in the bar: 0 recalls; down or OK opens a bouquet's sub-bouquets or enters the
            // grid; up and back climb back out.
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_APOSTROPHE)) {
                        if (!binding.channelNumberText.getText().toString().equals(""))
                            return false;

                        if (getChannelIndex() == -1 || getCurrentIndex() == -1)
                            return true;

                        restoreSelection();
                        return true;
                    }

                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_DPAD_DOWN,
                                KeyEvent.KEYCODE_DPAD_CENTER)) {
                        // At the top level of VOD, a bouquet with one sub-bouquet goes straight to
                        // the grid, and one with more has the bar replaced by its sub-bouquets.
                        // countVodSubBouquets stores the bar position in selectedItem as a side
                        // effect, so the single case resets it to -1.
                        if (currentCategory == MainCategory.VOD && currentCategory.getSelectedItem() == -1) {
                            if (countVodSubBouquets() == 1) {
                                binding.subCategoryHeader.setText("");
                                binding.subCategoryHeader.setVisibility(View.GONE);
                                // The grid opens on the last played item when this bouquet played
                                // it, and otherwise on the first item.
                                if (isCurrentChannelSelected())
                                    restoreSelection();
                                else if (streams.size() > 0) {
                                    binding.channelsGrid.requestFocus();
                                    binding.channelsGrid.setSelection(0);
                                }
                                currentCategory.setSelectedItem(-1);
                            } else {
                                // With several sub-bouquets, the top-level position is remembered
                                // and the sub-bouquets are listed, starting at entry 0.
                                currentCategory.setSelectedItem(getCurrentIndex());
                                loadBouquetStreams(0);
                            }
                            return true;
                        }
                        else if (currentCategory == MainCategory.SERIES && currentCategory.getSelectedItem() == -1) {
                            // Series resets the recall position to the first item before opening.
                            setChannelIndex(0);
                            if (countSeriesSubBouquets() == 1) {
                                binding.subCategoryHeader.setText("");
                                if (isCurrentChannelSelected())
                                    restoreSelection();
                                else if (seriesList.size() > 0) { // the grid's list, not the last streams
                                    binding.channelsGrid.requestFocus();
                                    binding.channelsGrid.setSelection(0);
                                }
                                currentCategory.setSelectedItem(-1);
                            } else {
                                currentCategory.setSelectedItem(getCurrentIndex());
                                loadBouquetStreams(0);
                            }
                            return true;
                        }
                        else if (currentCategory == MainCategory.LIVE && currentCategory.getSelectedItem() == -1){
                            // Live follows the same rule as VOD.
                            if (countLiveSubBouquets() == 1) {
                                binding.subCategoryHeader.setText("");
                                if (isCurrentChannelSelected())
                                    restoreSelection();
                                else if (streams.size() > 0) {
                                    binding.channelsGrid.requestFocus();
                                    binding.channelsGrid.setSelection(0);
                                }
                                currentCategory.setSelectedItem(-1);
                            } else {
                                currentCategory.setSelectedItem(getCurrentIndex());
                                loadBouquetStreams(0);
                            }
                        }
                        else {
                            // Already inside sub-bouquets, or in favourites and history, the key
                            // enters the grid.
                            if (isCurrentChannelSelected())
                                restoreSelection();
                            else if (streams.size() > 0) {
                                binding.channelsGrid.requestFocus();
                                binding.channelsGrid.setSelection(0);
                            }
                        }
                        return true;
                    }

                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_DPAD_UP)) {
                        // Up inside a sub-bouquet list goes back to the top-level bouquets. At the
                        // top level it moves to the category row and selects the current category
                        // there.
                        if (isLiveSubCategoryActive()) {
                            backToLiveSubCategories();
                        } else if (isVodSubCategoryActive()) {
                            backToVodSubCategories();
                        } else if (isSeriesSubCategoryActive()){
                            backToSeriesSubCategories();
                        }
                        else {
                           binding.categoriesList.requestFocus();
                           binding.categoriesList.setSelection(currentCategory.getValue());
                        }
                        return true;
                    }

                    // Back also leaves a sub-bouquet list. Otherwise it is not consumed and
                    // reaches the activity's back handling.
                    if (matchesKey(keyEvent.getKeyCode(), KeyEvent.KEYCODE_BACK)) {
                        if (isVodSubCategoryActive()) {
                            backToVodSubCategories();
                            return true;
                        }
                        else if (isLiveSubCategoryActive()){
                            backToLiveSubCategories();
                            return true;
                        }
                        else if (isSeriesSubCategoryActive()){
                            backToSeriesSubCategories();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Selecting a bar entry loads its content into the grid, through the view model or, for
        // favourites and history, from storage, and then resets the grid to its first item. Any
        // exception is swallowed, and the remaining steps are skipped.
        binding.bouquetsList.setOnItemSelectedListener(new TwoWayAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TwoWayAdapterView<?> a, View view, int position, long l) {
                try {
                    if (currentCategory == MainCategory.SERIES)
                        viewModel.showSeriesInfo(null);
                    else
                        viewModel.showStreamInfo(null,
                                getCategory() == MainCategory.VOD);

                    // Load the streams of the selected bouquet.
                    MainCategory currentMainCategory = getCategory();
                    if (currentMainCategory == MainCategory.LIVE) {
                        // The sub-category marker tells the view model whether position is a
                        // top-level bouquet (-1) or an entry in a sub-bouquet list.
                        viewModel.loadBouquetAt(bouquets.get(position), position,
                                currentCategory.getSelectedItem());
                    } else if (currentMainCategory == MainCategory.VOD) {
                        viewModel.loadBouquetChannels(bouquets.get(position), position,
                                currentCategory.getSelectedItem());
                    } else if (currentMainCategory == MainCategory.SERIES){
                        viewModel.loadBouquetSeries(bouquets.get(position), position,
                                currentCategory.getSelectedItem());
                    }else if (currentMainCategory == MainCategory.FAVORITE ||
                            currentMainCategory == MainCategory.HISTORY) {
                        boolean isFavorite = currentMainCategory == MainCategory.FAVORITE,
                                isHistory = currentMainCategory == MainCategory.HISTORY,
                                isVod = position == MainCategory.VOD.getValue();

                        showSavedStreams(isFavorite, isHistory, isVod);
                    }

                    // Any selection, not only one that played, moves bouquetIndex.
                    bouquetIndex = position;
                    binding.channelsGrid.setSelection(0); // reset channelList Selection
                    selectedBouquet = bouquets.get(position);
                    // The info panel ends up cleared as for a live item, whatever the category.
                    viewModel.showStreamInfo(null, false);

                } catch (Exception ignored) { }
            }

            @Override
            public void onNothingSelected(TwoWayAdapterView<?> a) { }
        });

        // Clears the info panel for the newly attached list and hides the bouquet indicator.
        viewModel.showStreamInfo(null, getCategory() == MainCategory.VOD || getCategory() == MainCategory.SERIES);
        binding.bouquetIndicator.setVisibility(View.GONE);
    }

    /**
     * Selects a bar entry from outside by running the selection listener directly, so the content
     * loads even if the selection itself would not trigger it. It then unchecks every button
     * except the one named like the entry. A pos below 0 is treated as 0 for the name lookup only.
     */
    @Override
    public void onBouquetSelected(int pos) {
        binding.bouquetsList.getOnItemSelectedListener().onItemSelected(null, null, pos, -1);
        binding.bouquetsList.setSelection(pos);

        if (pos < 0)
            pos = 0;
        Bouquet category = (Bouquet) bouquets.get(pos);

        for (int i = 0; i < binding.bouquetsList.getChildCount(); i++) {

            ToggleButton textView = (ToggleButton) binding.bouquetsList.getChildAt(i);

            if (!textView.getText().equals(category.getName(getApplicationContext()))) {
                textView.setChecked(false);
            }
        }
    }

    /**
     * The category comes from the category adapter's selected index, not from currentCategory. The
     * two can differ, and restoreSelection and onStreamPrepared compare it with or copy it to
     * lastPlayedCategory.
     * Without an adapter, for example before setupCategoryListeners, it is LIVE.
     */
    @Override
    public MainCategory getCategory() {
        if (binding.categoriesList.getAdapter() == null)
            return MainCategory.LIVE;

        int pos = ((CatsListHistoryAdapter) binding.categoriesList.getAdapter()).getSelectedIndex();
        return MainCategory.values()[pos];
    }

    /**
     * Brings back the last played item: it switches to that item's category if another one is
     * shown, then selects the bouquet and the grid item. Each step is posted so it runs after the
     * previous list has been laid out.
     */
    private void restoreSelection() {
        if (getCategory() != lastPlayedCategory) {
            binding.categoriesList.setSelection(lastPlayedCategory.getValue());
            // Running the row's click listener directly rebuilds the bar for lastPlayedCategory.
            binding.categoriesList.getOnItemClickListener().onItemClick(null, null, lastPlayedCategory.getValue(), -1);
        }

        binding.bouquetsList.requestFocus();
        binding.bouquetsList.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // viewModel.getLastPlayedIndex() holds the bar position of the played bouquet.
                    binding.bouquetsList.setSelection(viewModel.getLastPlayedIndex());
                    // The selection listener is called directly so the bouquet's content loads
                    // even if setSelection reports no change.
                    binding.bouquetsList.getOnItemSelectedListener().onItemSelected(null, null, viewModel.getLastPlayedIndex(), -1);
                    binding.channelsGrid.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.channelsGrid.requestFocus();
                            binding.channelsGrid.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The grid item is selected one frame after focus, once the
                                    // bouquet's items are in the adapter.
                                    binding.channelsGrid.setSelection(getChannelIndex());
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Jumps to the live channel with the given display number. It first closes live or VOD
     * sub-bouquet lists and opens live. It then searches the top-level bouquets from position 1
     * and, when a bouquet has several sub-bouquets, those from position 1, skipping the first of
     * each.
     */
    @Override
    public void selectChannel(int index) {

        if (isLiveSubCategoryActive()) {
            backToLiveSubCategories();
        }
        else if (isVodSubCategoryActive()) {
            backToVodSubCategories();
        }

        if (binding.categoriesList.getSelectedItemPosition() != 0) {
            binding.categoriesList.setSelection(0);
            binding.categoriesList.getOnItemClickListener().onItemClick(null, null, 0, -1);
        }

        ArrayList<BouquetSubStreamResult> results = getLiveResults();
        // Bouquet 0 is left out of the search.
        for (int i=1; i<results.size(); i++) {
            ArrayList<LiveSubBouquet> subBouquets = results.get(i).getLiveSubBouquets();
            for (int j = subBouquets.size() > 1 ? 1 : 0; j < subBouquets.size(); j++) {
                ArrayList<LiveStream> streams = subBouquets.get(j).getLiveStreams();
                for (int k = 0; k < streams.size(); k++) {
                    if (streams.get(k).getChannel_displayNumber().equals(index)) {

                        // With several sub-bouquets, the bouquet is opened into its sub-bouquet
                        // list before the stream is picked. A number found in bouquet 3,
                        // sub-bouquet 2, stream 4 selects bar entry 3, lists its sub-bouquets with
                        // entry 2 selected, then clicks grid item 4.
                        if (subBouquets.size() > 1) {
                            // The loop indexes are copied into effectively final locals for the
                            // runnables.
                            int bouquetPosition = i, subBouquetPosition = j, streamPosition = k;
                            binding.bouquetsList.requestFocus();
                            binding.bouquetsList.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.bouquetsList.setSelection(bouquetPosition);
                                    // The bouquet is opened as a sub-category list before the
                                    // stream is picked, so subBouquetPosition indexes the sub-bouquet list. Each
                                    // later post waits for the list rebuilt here.
                                    currentCategory.setSelectedItem(bouquetPosition);
                                    loadBouquetStreams(subBouquetPosition);
                                    binding.bouquetsList.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.channelsGrid.requestFocus();
                                            binding.channelsGrid.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binding.channelsGrid.setSelection(streamPosition);
                                                    binding.channelsGrid.getOnItemClickListener().onItemClick(null, null, streamPosition, 0);
                                                    // The click plays the channel; in full screen, focus
                                                    // goes back to the surface one frame later.
                                                    if (playerFullscreen) {
                                                        binding.channelsGrid.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                binding.surfaceView.requestFocus();
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                            });
                        } else {
                            // A single sub-bouquet needs no sub-list: selecting the bouquet loads
                            // its streams, and the grid item is clicked after that.
                            int bouquetPosition = i, streamPosition = k;
                            binding.bouquetsList.requestFocus();
                            binding.bouquetsList.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.bouquetsList.setSelection(bouquetPosition);
                                    binding.bouquetsList.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.channelsGrid.requestFocus();
                                            binding.channelsGrid.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binding.channelsGrid.setSelection(streamPosition);
                                                    binding.channelsGrid.getOnItemClickListener().onItemClick(null, null, streamPosition, 0);
                                                    
                                                    if (playerFullscreen) {
                                                        binding.channelsGrid.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                binding.surfaceView.requestFocus();
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns how many sub-bouquets the VOD bouquet selected in the bar has. As a side effect, it
     * stores that bar position in the category's selected item.
     */
    private int countVodSubBouquets() {
        currentCategory.setSelectedItem(binding.bouquetsList.getSelectedItemPosition());
        BouquetVodResult result = getVodResults()
                .get(binding.bouquetsList.getSelectedItemPosition());
        return result.getVodSubBouquets().size();
    }

    private int countSeriesSubBouquets() {
        currentCategory.setSelectedItem(binding.bouquetsList.getSelectedItemPosition());
        BouquetSeriesResult result = getSeriesResults()
                .get(binding.bouquetsList.getSelectedItemPosition());
        return result.getSeriesSubBouquets().size();
    }

    /**
     * Live version; with no selection (-1), the first live bouquet is counted.
     */
    private int countLiveSubBouquets() {
        currentCategory.setSelectedItem(binding.bouquetsList.getSelectedItemPosition());
        BouquetSubStreamResult result = binding.bouquetsList.getSelectedItemPosition() != -1 ?
                getLiveResults().get(binding.bouquetsList.getSelectedItemPosition()) :
                    getLiveResults().get(0);
        return result.getLiveSubBouquets().size();
    }

    /**
     * Replaces the bar with the sub-bouquets of the bouquet selected in the bar, so it must run
     * while the bar still lists top-level bouquets. The checked header shows that bouquet's name.
     * VOD and series put an All entry (id 0) holding every item in front; live lists only its own
     * sub-bouquets. setupBouquetList then selects id 0, and position picks the entry.
     */
    private void loadBouquetStreams(int position) {
        if (getCategory() == MainCategory.VOD) {
            BouquetVodResult result = getVodResults()
                    .get(binding.bouquetsList.getSelectedItemPosition());
            viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
            binding.subCategoryHeader.setChecked(true);
            binding.subCategoryHeader.setText(result.getBouquet().getName(getApplicationContext()));
            bouquets = new ArrayList<>();
            VodSubBouquet vodSubBouquet = new VodSubBouquet();
            ArrayList<LiveStream> streams = new ArrayList<>();
            for (VodSubBouquet bouquet : result.getVodSubBouquets()) {
                streams.addAll(bouquet.getLiveStreams());
            }

            // When SecurityUtil.isDtBuild() is true, the All list is sorted by name with
            // String.compareTo, which is case-sensitive: Zulu sorts before alpha.
            if (SecurityUtil.isDtBuild()) {
                Collections.sort(streams, new Comparator<LiveStream>() {

                    @Override
                    public int compare(LiveStream o1, LiveStream o2) {
                        return compareByName(o1, o2);
                    }

                    public int compareByName(LiveStream lhs, LiveStream rhs) {
                        return lhs.getChannel_name()
                                .compareTo(rhs.getChannel_name());
                    }
                });
            }
            vodSubBouquet.setLiveStreams(streams);
            vodSubBouquet.setName(getString(R.string.all));
            vodSubBouquet.setId(0);
            // For VOD sub-bouquets A of 2 films and B of 3, the bar becomes [All of 5, A, B].
            bouquets.add(vodSubBouquet);
            bouquets.addAll(result.getVodSubBouquets());

            smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this,
                    bouquets, ChannelsDetailedListActivity.this);

            setupBouquetList(0);
            viewModel.showStreamInfo(null, true);
            binding.bouquetsList.setSelection(position);
        }
        else if (getCategory() == MainCategory.SERIES) {
            BouquetSeriesResult result = getSeriesResults()
                    .get(binding.bouquetsList.getSelectedItemPosition());
            viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
            binding.subCategoryHeader.setChecked(true);
            binding.subCategoryHeader.setText(result.getBouquet().getName(getApplicationContext()));
            bouquets = new ArrayList<>();
            SeriesSubBouquet seriesSubBouquet = new SeriesSubBouquet();
            ArrayList<Series> streams = new ArrayList<>();
            for (SeriesSubBouquet bouquet : result.getSeriesSubBouquets()) {
                streams.addAll(bouquet.getSeries());
            }

            if (SecurityUtil.isDtBuild()) {
                Collections.sort(streams, new Comparator<Series>() {

                    @Override
                    public int compare(Series o1, Series o2) {
                        return compareByName(o1, o2);
                    }

                    public int compareByName(Series lhs, Series rhs) {
                        return lhs.getName()
                                .compareTo(rhs.getName());
                    }
                });
            }
            seriesSubBouquet.setSeries(streams);
            seriesSubBouquet.setName(getString(R.string.all));
            seriesSubBouquet.setId(0);
            bouquets.add(seriesSubBouquet);
            bouquets.addAll(result.getSeriesSubBouquets());

            smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this,
                    bouquets, ChannelsDetailedListActivity.this);

            setupBouquetList(0);
            viewModel.showStreamInfo(null, true);
            binding.bouquetsList.setSelection(position);

        }
        else if (getCategory() == MainCategory.LIVE) {
            BouquetSubStreamResult result = getLiveResults()
                    .get(binding.bouquetsList.getSelectedItemPosition());
            viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
            binding.subCategoryHeader.setChecked(true);
            binding.subCategoryHeader.setText(result.getBouquet().getName(getApplicationContext()));
            bouquets = new ArrayList<>();
            LiveSubBouquet liveSubBouquet = new LiveSubBouquet();
            ArrayList<LiveStream> streams = new ArrayList<>();
            for (LiveSubBouquet bouquet : result.getLiveSubBouquets()) {
                streams.addAll(bouquet.getLiveStreams());
            }

            if (SecurityUtil.isDtBuild()) {
                Collections.sort(streams, new Comparator<LiveStream>() {

                    @Override
                    public int compare(LiveStream o1, LiveStream o2) {
                        return compareByName(o1, o2);
                    }

                    public int compareByName(LiveStream lhs, LiveStream rhs) {
                        return lhs.getChannel_name()
                                .compareTo(rhs.getChannel_name());
                    }
                });
            }
            liveSubBouquet.setLiveStreams(streams);
            liveSubBouquet.setName(getString(R.string.all));
            liveSubBouquet.setId(0);
            // Live lists only the bouquet's sub-bouquets; as showChannelsAt notes, the first of
            // several is the merged one.
            bouquets.addAll(result.getLiveSubBouquets());

            smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this,
                    bouquets, ChannelsDetailedListActivity.this);

            setupBouquetList(0);
            viewModel.showStreamInfo(null, false);
            binding.bouquetsList.setSelection(position);
        }
    }

    /**
     * Restores the top-level live bouquets after a sub-bouquet list. The stored top-level position
     * is read and reset to -1, the bar is rebuilt and selected by that bouquet's id, and its
     * selection listener runs so the grid shows the whole bouquet again. Callers check
     * isLiveSubCategoryActive first, since -1 would not index a bouquet.
     */
    private void backToLiveSubCategories() {
        int position = currentCategory.getSelectedItem();
        currentCategory.setSelectedItem(-1);
        ArrayList<BouquetSubStreamResult> liveBouquets = getLiveResults();
        viewModel.subCategoryHeaderVisibility.set(View.GONE);
        bouquets = new ArrayList<>();

        for (BouquetSubStreamResult bouquetSubStreamResult : liveBouquets)
            bouquets.add(bouquetSubStreamResult.getBouquet());

        smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this,
                bouquets, ChannelsDetailedListActivity.this);

        setupBouquetList(liveBouquets.get(position).getBouquet().getId());
        viewModel.showStreamInfo(null, true);
        binding.bouquetsList.getOnItemSelectedListener().onItemSelected(null, null, position, -1);
    }

    /**
     * VOD counterpart of backToLiveSubCategories.
     */
    private void backToVodSubCategories() {
        int position = currentCategory.getSelectedItem();
        currentCategory.setSelectedItem(-1);
        ArrayList<BouquetVodResult> bouquetVodResults = getVodResults();
        viewModel.subCategoryHeaderVisibility.set(View.GONE);
        bouquets = new ArrayList<>();

        for (BouquetVodResult bouquetVodResult : bouquetVodResults)
            bouquets.add(bouquetVodResult.getBouquet());

        smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this,
                bouquets, ChannelsDetailedListActivity.this);

        setupBouquetList(bouquetVodResults.get(position).getBouquet().getId());
        viewModel.showStreamInfo(null, true);
        binding.bouquetsList.getOnItemSelectedListener().onItemSelected(null, null, position, -1);
    }

    /**
     * Series counterpart of backToLiveSubCategories; the info panel is cleared with the series
     * view.
     */
    private void backToSeriesSubCategories() {
        int position = currentCategory.getSelectedItem();
        currentCategory.setSelectedItem(-1);
        ArrayList<BouquetSeriesResult> bouquetSeriesResults = getSeriesResults();
        viewModel.subCategoryHeaderVisibility.set(View.GONE);
        bouquets = new ArrayList<>();

        for (BouquetSeriesResult bouquetVodResult : bouquetSeriesResults)
            bouquets.add(bouquetVodResult.getBouquet());

        smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this,
                bouquets, ChannelsDetailedListActivity.this);

        setupBouquetList(bouquetSeriesResults.get(position).getBouquet().getId());
        viewModel.showSeriesInfo(null);
        binding.bouquetsList.getOnItemSelectedListener().onItemSelected(null, null, position, -1);
    }

    /**
     * Builds a new adapter over the current bouquets and looks the bouquet up by id, not by
     * position.
     */
    private void selectBouquet(int id) {
        smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this,
                bouquets, ChannelsDetailedListActivity.this);

        selectedBouquet = smallCategoriesAdapter.findById(id);
    }

    /**
     * Makes the window full screen, hiding the status bar, and keeps the screen on while this
     * window is shown.
     */
    private void setupWindowFlags() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Keep screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Finds a stream by channel id, searching only the first sub-bouquet of the first live
     * bouquet. Returns null when the stream is not there.
     */
    private LiveStream findMatchingChannel(LiveStream recentChannel) {
        LiveStream targetChannel = null;
        BouquetSubStreamResult result = getLiveResults().get(0);
        LiveSubBouquet subBouquet = result.getLiveSubBouquets().get(0);

        for (LiveStream liveStream : subBouquet.getLiveStreams()) {
            if (liveStream.getChannel_id().equals(recentChannel.getChannel_id())) {
                targetChannel = liveStream;
                break;
            }
        }

        return targetChannel;
    }

    /**
     * Switches category as a click on the row would, then removes the grid-only legends, since
     * focus is now on the row.
     */
    private void selectCategory(int categoryIndex) {
        binding.categoriesList.requestFocus();
        binding.categoriesList.setSelection(categoryIndex);
        binding.categoriesList.getOnItemClickListener().onItemClick(null, null, categoryIndex, 0);

        removeLegends(Legend.LegendMod.EPG, Legend.LegendMod.FAVORITE,
                Legend.LegendMod.LIVE, Legend.LegendMod.VOD, Legend.LegendMod.PGUD);
    }

    /**
     * Each of these getters reads the application-wide media result again on every call; nothing
     * is cached here.
     */
    private ArrayList<BouquetVodResult> getVodResults(){
        return ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetVodResults();
    }

    private ArrayList<BouquetSeriesResult> getSeriesResults() {
        return ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetSeriesResults();
    }

    private ArrayList<BouquetSubStreamResult> getLiveResults(){
        return ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetSubStreamResults();
    }

    /**
     * Gives favourites and history a bar with LIVE (id 0) and VOD (id 1), so bar position 1 means
     * VOD in the grid's focus and selection listeners. The header start and end views are hidden.
     */
    private void showFavoritesOrHistory(){
        binding.surfaceView.setVisibility(View.VISIBLE);
        viewModel.subCategoryHeaderVisibility.set(View.GONE);
        bouquets = new ArrayList<>();
        GeneralBouquet bouquet = new Bouquet();
        bouquet.setName("LIVE");
        bouquet.setId(0);
        bouquets.add(bouquet);

        GeneralBouquet bouquet2 = new Bouquet();
        bouquet2.setName("VOD");
        bouquet2.setId(1);
        bouquets.add(bouquet2);

        smallCategoriesAdapter = new SmallCategoriesAdapter(ChannelsDetailedListActivity.this,
                bouquets, ChannelsDetailedListActivity.this);
        setupBouquetList(0);
        binding.headerStartView.setVisibility(View.GONE);
        binding.headerEndView.setVisibility(View.GONE);
    }

    private void openSearch(){
        startActivityForResult(new Intent(ChannelsDetailedListActivity.this,
                SearchActivity.class), 3);
    }

    /**
     * A first back in full-screen VOD or series arms the exit and shows a toast; a second one
     * within 4000 ms leaves full screen and hides the VOD controls. The Handler is created on the
     * thread running this method, so the reset runs there.
     */
    private void handleBackExit(){
        if (exitArmed) {
            exitFullscreen();
            viewModel.vodControlsVisibility.set(View.GONE);
            return;
        }

        exitArmed = true;
        Toast.makeText(getApplicationContext(), "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitArmed = false;
            }
        }, 4000);
    }

    /**
     * Creates the binding, then the view model with this as both context and listener, and takes
     * its bouquets. Null bouquets make onCreate finish.
     */
    private void bindViews() {
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_channels_detailed_list);
        viewModel = new ChannelsViewModel(this, this, true);
        binding.setViewModel(viewModel);
        bouquets = viewModel.getGeneralBouquets();
    }

    private void openCurrentEpg(){
        if (!(binding.channelsGrid.getSelectedItem() instanceof LiveStream)) return; // a series has no EPG
        LiveStream channel = (LiveStream) binding.channelsGrid.getSelectedItem();

        // Check if Epg Collection of selected Channel is already fetched
        if (channel.isEpgRequested() && channel.getEpgCollection() != null) {
            showEpg(channel.getEpgCollection(), channel.getChannel_name());
        } else {
            viewModel.fetchEpg((LiveStream) binding.channelsGrid.getSelectedItem(), true);
        }
    }

    /**
     * True if keyCode equals any of the given codes; with no codes given, it is false.
     */
    private boolean matchesKey(int keyCode, int... keys) {
        for (int k : keys){
            if (keyCode == k){
                return true;
            }
        }
        return false;
    }

    /**
     * True when the bar shows the category and bouquet position that played last, so entering the
     * grid restores the played item instead of starting at the top.
     */
    private boolean isCurrentChannelSelected(){
        return getCategory() == lastPlayedCategory && bouquetIndex != -1 &&
                viewModel.getLastPlayedIndex() == binding.bouquetsList.getSelectedItemPosition();
    }

    /**
     * A selected item other than -1 on the category means the bar lists one bouquet's
     * sub-bouquets; the three checks differ only in the category.
     */
    private boolean isLiveSubCategoryActive(){
        return currentCategory == MainCategory.LIVE &&
                currentCategory.getSelectedItem() != -1;
    }

    private boolean isVodSubCategoryActive(){
        return currentCategory == MainCategory.VOD &&
                currentCategory.getSelectedItem() != -1;
    }

    private boolean isSeriesSubCategoryActive(){
        return currentCategory == MainCategory.SERIES &&
                currentCategory.getSelectedItem() != -1;
    }

    /**
     * Opens the seasons and episodes overlay for a series. Each label is Season followed by the
     * two-digit id, so season 3 reads Season 03, and Locale.ENGLISH keeps the digits ASCII. The
     * first season's episodes are shown, and the seasons list gets focus.
     */
    @Override
    public void showSeriesDetails(Series series) {
        seasonNames = new ArrayList<>();
        for (Season season : series.getSeasons()){
            seasonNames.add(String.format(Locale.ENGLISH, "Season %02d",
                    season.getSeasonId()));
        }
        ArrayList<LiveStream> streams = series.getSeasons().get(0).getLiveStreams();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            // Inflated with attach set to true, so the overlay is added to rootLayout over the
            // lists.
            episodesBinding = DataBindingUtil.inflate(inflater,R.layout.episodes_layout,
                    binding.rootLayout, true);
            seasonsAdapter = new SeasonsAdapter(getApplicationContext(), seasonNames);
            episodesBinding.seasonsList.setAdapter(seasonsAdapter);
            EpisodesAdapter episodesAdapter = new EpisodesAdapter(getApplicationContext(), streams);
            episodesBinding.episodesList.setAdapter(episodesAdapter);
            episodesBinding.seasonsList.requestFocus();
            episodesBinding.seriesTitle.setText(series.getName());
            episodesBinding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeEpisodes();
                }
            });
            setupEpisodeListeners();
            setupEpisodeClick();
        }
    }

    /**
     * Closes the overlay in three steps. Focus moves to rootLayout, the overlay is removed on the
     * next frame, and one frame later the surface gets focus and episodesBinding is cleared.
     */
    public void closeEpisodes(){
        if (episodesBinding != null) {
            binding.rootLayout.requestFocus();
            binding.rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.rootLayout.removeView(episodesBinding.episodesRoot);
                    binding.rootLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.surfaceView.requestFocus();
                            episodesBinding = null;
                        }
                    });
                }
            });

        }
    }

    /**
     * The season list behaves like the bouquet bar: focus swaps the checked look, and selection
     * swaps the episode list. The close button changes its icon with focus.
     */
    private void setupEpisodeListeners() {
        episodesBinding.seasonsList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int position = episodesBinding.seasonsList.getSelectedItemPosition();
                    if (position < 0)
                        position = 0;
                    String lastSeason = seasonNames.get(position);
                    CheckableRelativeLayout selectedLayout = null;
                    CheckableTextView selectedTextView = null;

                    // Layouts are matched through their seasonName text, because child indexes
                    // differ from positions once the list scrolls.
                    for (int i = 0; i < episodesBinding.seasonsList.getChildCount(); i++) {
                        CheckableRelativeLayout layout = (CheckableRelativeLayout) episodesBinding.seasonsList.getChildAt(i);
                        selectedTextView = layout.findViewById(R.id.seasonName);
                        if (selectedTextView.getText().equals(lastSeason)) {
                            selectedLayout = layout;
                            break;
                        }
                    }

                    if (selectedLayout == null) {
                        if (episodesBinding.seasonsList.getChildCount() > 1) {
                            selectedLayout = (CheckableRelativeLayout) episodesBinding.seasonsList.getChildAt(position);
                        } else
                            selectedLayout = (CheckableRelativeLayout) episodesBinding.seasonsList.getChildAt(0);
                    }

                    int finalPosition = position;
                    episodesBinding.seasonsList.post(new Runnable() {
                        @Override
                        public void run() {
                            episodesBinding.seasonsList.setSelection(finalPosition);
                        }
                    });

                    if (selectedLayout != null && selectedTextView != null) {
                        selectedLayout.setChecked(false);
                        selectedTextView.setChecked(false);
                    }
                }
                else {
                    CheckableRelativeLayout selectedLayout = (CheckableRelativeLayout) episodesBinding.seasonsList.getSelectedView();
                    if (selectedLayout != null) {
                        CheckableTextView selectedTextView = selectedLayout.findViewById(R.id.seasonName);
                        selectedTextView.setChecked(true);
                        selectedLayout.setChecked(true);
                    }
                }
            }
        });

        // Selecting a season marks it in the adapter and shows its episodes in a new adapter.
        episodesBinding.seasonsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Series series = viewModel.getSelectedSeries();
                seasonsAdapter.setSelectedPosition(position);
                // Seasons come from the view model's current series, so position must match the
                // season names built in showSeriesDetails.
                ArrayList<LiveStream> streams = series.getSeasons().get(position).getLiveStreams();
                EpisodesAdapter episodesAdapter = new EpisodesAdapter(getApplicationContext(), streams);
                episodesBinding.episodesList.setAdapter(episodesAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        episodesBinding.closeButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    episodesBinding.closeButton.setImageResource(R.drawable.ic_close);
                } else {
                    episodesBinding.closeButton.setImageResource(R.drawable.ic_no_close);
                }
            }
        });
    }

    /**
     * Clicking an episode plays it as VOD through onChannelData and closes the overlay.
     */
    public void setupEpisodeClick(){
        episodesBinding.episodesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                viewModel.onChannelData((LiveStream) episodesBinding.episodesList.getAdapter().getItem(position), true);
                closeEpisodes();
            }
        });
    }
}
