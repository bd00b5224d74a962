/*
 * Runs a full-screen, remote-driven TV browser with four linked areas: a row of main categories
 * (firstGrid), a vertical list of bouquets (secondGrid), a channel grid (gridView) and a video
 * surface that can be stretched to full screen. Clicking a main category rebuilds `bouquets` and
 * `categoriesAdapter` from the application's media result, and `selectCategory` attaches that
 * adapter to the second list. Selecting a bouquet asks the view model to load it, and the view
 * model's callbacks (`showChannels`, `showBouquetChannels`) refill `streams` and the channel
 * adapter. Key and focus listeners on each area move focus between the areas, open a VOD bouquet's
 * sub-bouquets, toggle an inflated menu overlay and drive playback. The activity shares
 * `bouquetIndex`, `savedPosition`, `currentCategory` and `pendingVodIndex` across these paths, and
 * `restoreSelection` uses them to bring the last played channel back into view.
 */
package com.rallatra.ml.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.OrientationHelper;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.R;
import com.rallatra.ml.adapter.CatsListHistoryAdapter;
import com.rallatra.ml.adapter.DetailedChannelsAdapter;
import com.rallatra.ml.adapter.LegendAdapter;
import com.rallatra.ml.adapter.MenuAdapter;
import com.rallatra.ml.adapter.VerticalCategoriesAdapter;
import com.rallatra.ml.databinding.ActivityChannelsDetailedVerticalListBinding;
import com.rallatra.ml.databinding.MenuLayoutBinding;
import com.rallatra.ml.model.ChannelDataListener;
import com.rallatra.ml.model.ChannelsProvider;
import com.rallatra.ml.model.Legend;
import com.rallatra.ml.model.MainCategory;
import com.rallatra.ml.model.SeriesDataListener;
import com.rallatra.ml.model.pojo.FullEpgCollection;
import com.rallatra.ml.model.pojo.Media.Bouquet;
import com.rallatra.ml.model.pojo.Media.BouquetSubStreamResult;
import com.rallatra.ml.model.pojo.Media.BouquetVodResult;
import com.rallatra.ml.model.pojo.Media.GeneralBouquet;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.model.pojo.Media.LiveSubBouquet;
import com.rallatra.ml.model.pojo.Media.Series;
import com.rallatra.ml.model.pojo.Media.VodSubBouquet;
import com.rallatra.ml.viewmodel.ChannelsViewModel;
import com.jess.ui.TwoWayAbsListView;
import com.jess.ui.TwoWayAdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ChannelsDetailedVerticalListActivity extends AppCompatActivity implements VerticalCategoriesAdapter.DataListener, ChannelsViewModel.DataListener {

    /**
     * Rebuilt whenever the second list's content changes. `selectCategory` attaches whichever
     * instance is current, so every caller assigns a new adapter before calling it.
     */
    private VerticalCategoriesAdapter categoriesAdapter;

    /**
     * Created with this activity as its data listener. Its callbacks (`showChannels`,
     * `showBouquetChannels`, `hideChannelList` and others) come back into this class.
     */
    private ChannelsViewModel viewModel;

    /**
     * Looked up by id when a main category is entered, then replaced by the bouquet chosen in the
     * second list.
     */
    private GeneralBouquet selectedBouquet;

    private ActivityChannelsDetailedVerticalListBinding binding;

    /**
     * Wired to the binding and view model in `onCreate`. The key handlers use it for previous and
     * next channel and for the audio and subtitle track pickers.
     */
    private SetupUIControls controls;

    /**
     * Number of channel rows on screen, measured after layout by `updatePageCount`. It stays 0
     * until the first measurement, and `pageForIndex` divides by it, so callers check that it is
     * above 0 first.
     */
    private int visibleCount;

    /**
     * Stays -1 until measured, then holds ceil(streams / visibleCount). For example, 23 streams
     * with 10 visible rows gives 3.
     */
    private double pageCount = -1;

    /**
     * The data behind the channel grid. Selection, click and key handlers index it with grid
     * positions, so it must always be replaced together with the adapter's data.
     */
    private ArrayList<LiveStream> streams;

    /**
     * Second-list position of the bouquet whose channel was last clicked, or -1 if none.
     * `getCurrentIndex` returns it, and `restoreSelection` reselects it.
     */
    private int bouquetIndex = -1;

    /**
     * Holds -1 while the second list shows top-level VOD bouquets (or any non-VOD list). Otherwise
     * it is the index of the VOD bouquet whose sub-bouquets are shown, and LEFT or BACK return to
     * that bouquet.
     */
    private int pendingVodIndex = -1;

    /**
     * Channel-grid position to reselect when returning to the last played channel, or -1 if there
     * is none.
     */
    private int savedPosition = -1;

    /**
     * Set when a channel is clicked. `buildMenu` offers the "previous" entry only while this is
     * true.
     */
    private boolean returnEnabled = false;

    /**
     * The bottom layout's parameters from before `hideChannelList` stretched it to full screen.
     * `closeDetails` puts them back.
     */
    private ViewGroup.LayoutParams savedLayoutParams;

    /**
     * Non-null only while the menu overlay is inflated into the root layout. The MENU key handlers
     * use it to decide whether to open or close the overlay.
     */
    private MenuLayoutBinding menuBinding;

    private int scrollPosition = 0;

    /**
     * Backing list of the bottom legend bar's adapter. The add and remove helpers change it in
     * place and then notify that adapter.
     */
    private ArrayList<Legend> legends = new ArrayList<>();

    /**
     * Category of the content that was last played (LIVE or VOD), as opposed to `getCategory`,
     * which reads the currently selected main row. `restoreSelection` switches rows when the two
     * differ.
     */
    private MainCategory currentCategory = MainCategory.LIVE;

    private CatsListHistoryAdapter mainCategoryAdapter;

    /**
     * Items of the second list, index-aligned with `categoriesAdapter`. Selection listeners read
     * `bouquets.get(position)`, so this list is replaced together with the adapter.
     */
    private List<GeneralBouquet> bouquets;

    /**
     * Set by the first BACK press in full-screen VOD or series playback and cleared 4 seconds
     * later. A second press while it is set leaves full screen.
     */
    private boolean exitPending;

    /**
     * Main-row position last chosen by a click. The key handlers treat 1 as the VOD row.
     */
    private int selectedCategoryIndex;

    /**
     * True while the player fills the screen. `isFullscreen` returns it, and `hideChannelList` and
     * `closeDetails` switch it.
     */
    private boolean expanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the TV-style layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle extras = getIntent().getExtras();
        // The default bouquet id comes from the provider's sub-stream bouquet. If the intent has
        // any extras, `getInt` replaces it, and it yields 0 when the "categoryId" key is absent.
        Integer catId = ChannelsProvider.getSubStreamBouquet(ChannelsDetailedVerticalListActivity.this).getId();

        if(extras != null) {
            catId = extras.getInt("categoryId");
        }

        // The binding must exist before anything below touches views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channels_detailed_vertical_list);

        // If the media result or its sub-stream list can't be read, the activity closes before any
        // adapter is built.
        try {
            bouquets = new ArrayList<>();

            ArrayList<BouquetSubStreamResult> results = ApplicationClass.from(ChannelsDetailedVerticalListActivity.this).getMediaResult().getBouquetSubStreamResults();
            for (BouquetSubStreamResult result : results) {
                bouquets.add(result.getBouquet());
            }

        }catch (Exception e){
            finish();
            return ;
        }
        // The second list starts with the live bouquets, one per sub-stream result, in result
        // order.
        categoriesAdapter = new VerticalCategoriesAdapter(this, bouquets, this);
        selectedBouquet = categoriesAdapter.findById(catId);

        viewModel = new ChannelsViewModel(ChannelsDetailedVerticalListActivity.this, this, true);
        binding.setViewModel(viewModel);

        // Needs both the binding and the view model, so it is created after both.
        controls = new SetupUIControls(binding, viewModel, this);

        // Order matters here. The main row's adapter is attached first so that `getCategory` reads
        // a real selection inside the listeners that `selectCategory` installs. The legend bar is
        // set up last, before any legend helper can run on a focus change.
        setupCategoryList();
        selectCategory(catId);
        setupCategoryScroll();
        setupChannelList();
        setupNavButtons();
        setupKeyHandling();
        controls.initListeners();
        controls.setupControlListeners();
        setupLegendLayout();
        setupLegendsPanel();

        binding.secondGrid.requestFocus();
        // Posted so that it runs after the first layout pass. It calls the second list's selection
        // listener directly with position 0 to load the channels, whatever position
        // `selectCategory` selected.
        binding.secondGrid.post(new Runnable() {
            @Override
            public void run() {
                binding.secondGrid.getOnItemSelectedListener().onItemSelected(null, null, 0, -1);
            }
        });
    }

    /**
     * History takes priority over favourites. With neither flag set, `streams` keeps its current
     * list. A new adapter is built on each call, with the view model as the listener and `isVod`
     * taken from the main category, not from the argument.
     */
    public void loadChannels(boolean isFavorite, boolean isHistory, boolean isVod) {
        if(isHistory){
            streams = ChannelsProvider.getRecentStreams(ChannelsDetailedVerticalListActivity.this, isVod);
        }else if(isFavorite){
            streams = ChannelsProvider.getFavoriteStreams(ChannelsDetailedVerticalListActivity.this, isVod);
        }

        DetailedChannelsAdapter adapter = new DetailedChannelsAdapter(ChannelsDetailedVerticalListActivity.this, streams, viewModel, getCategory() == MainCategory.VOD, isFavorite);
        binding.gridView.setAdapter(adapter);

        updatePageCount();
    }

    @Override
    public void showChannels(int index, ChannelDataListener listener) {
        // Reads the sub-stream result at `index` and flattens the live streams of its
        // sub-bouquets. With 3 sub-bouquets, `subList(1, 3)` takes the second and third. With one,
        // `subList(0, 1)` keeps it.
        BouquetSubStreamResult result = ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetSubStreamResults().get(index);
        ArrayList<LiveSubBouquet> bouquets = result.getLiveSubBouquets();
        streams = new ArrayList<>();
        // Of several sub-bouquets the first is the merged one organizeBouquets put in front.
        for (LiveSubBouquet bouquet : bouquets.subList(bouquets.size() > 1 ? 1 : 0, bouquets.size())) {
            streams.addAll(bouquet.getLiveStreams());
        }

        // An existing adapter is given the new list. Only the first call creates one, with the
        // caller's listener.
        if(binding.gridView.getAdapter() != null){
            ((DetailedChannelsAdapter)binding.gridView.getAdapter()).updateStreams(streams, getCategory() == MainCategory.VOD, false);
        }else {
            binding.gridView.setAdapter(new DetailedChannelsAdapter(ChannelsDetailedVerticalListActivity.this, streams, listener, getCategory() == MainCategory.VOD, false));
        }
        updatePageCount();
    }

    @Override
    public void showChannelsAt(int index, ChannelDataListener listener, Integer position) {

    }

    @Override
    public void showSeriesAt(int index, SeriesDataListener listener, Integer position) {

    }

    /**
     * In full screen, live playback closes on one press, while VOD and series need two presses
     * within 4 seconds. Outside full screen, BACK toggles the controls and the activity is not
     * finished here, because super is never called.
     */
    @Override
    public void onBackPressed() {
        if (expanded) {
            if (currentCategory == MainCategory.LIVE) {
                closeDetails();
            } else if (currentCategory == MainCategory.VOD || currentCategory == MainCategory.SERIES) {
                if (exitPending) {
                    closeDetails();
                    viewModel.vodControlsVisibility.set(View.GONE);
                } else {
                    exitPending = true;
                    Toast.makeText(getApplicationContext(), "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // `new Handler()` binds to the calling thread's looper, which is the UI thread
                    // here, so the reset runs there 4000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 4000);
                }
            }
        } else {
            viewModel.toggleControls();
        }
    }

    /**
     * Undoes `hideChannelList` and returns focus to the channel grid. VOD playback is stopped and
     * its surface hidden, while live playback keeps running in the small surface.
     */
    public void closeDetails() {
        // Stays null until `hideChannelList` has run once, in which case the current layout is
        // kept.
        if (savedLayoutParams != null) {
            binding.bottomLayout.setLayoutParams(savedLayoutParams);
        }
        expanded = false;
        binding.gridView.requestFocus();
        viewModel.hideInfoOverlay();
        if(currentCategory == MainCategory.VOD) {
            viewModel.stopPlayback();
            binding.surfaceView.setVisibility(View.INVISIBLE);
            viewModel.vodControlsVisibility.set(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view model is torn down on every pause, and `onResume` calls `onStart` to pair with
        // it.
        viewModel.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // restore the previously played selection
        if(getSavedPosition() != -1 && getCurrentIndex() != -1
            && binding.secondGrid.getVisibility() == View.VISIBLE){
            restoreSelection();
            closeDetails();
        }

        viewModel.onStart();
    }

    /**
     * A `parentIndex` of -1 means `index` is a top-level VOD bouquet, and the streams of all its
     * sub-bouquets are combined. Otherwise `index` points into `bouquets` as built by
     * `openVodCategory`. There, position 0 is the "all" entry holding every stream, and later
     * positions are single sub-bouquets.
     */
    @Override
    public void showBouquetChannels(int index, ChannelDataListener listener, Integer parentIndex) {
        streams = new ArrayList<>();
        if(parentIndex == -1){
            BouquetVodResult result = ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetVodResults().get(index);
            ArrayList<VodSubBouquet> vodSubBouquets = result.getVodSubBouquets();
            for (VodSubBouquet vodSubBouquet : vodSubBouquets) {
                streams.addAll(vodSubBouquet.getLiveStreams());
            }
        }else {
            VodSubBouquet subBouquet = (VodSubBouquet) bouquets.get(index);
            streams.addAll(subBouquet.getLiveStreams());
        }

        if(binding.gridView.getAdapter() != null){
            ((DetailedChannelsAdapter)binding.gridView.getAdapter()).updateStreams(streams, getCategory() == MainCategory.VOD, false);
        }else {
            binding.gridView.setAdapter(new DetailedChannelsAdapter(ChannelsDetailedVerticalListActivity.this, streams, listener, getCategory() == MainCategory.VOD, false));
        }
        updatePageCount();
    }

    @Override
    public void refreshFavorites() {
        // The existing adapter is redrawn first so that favourite marks update in every category.
        MainCategory category = getCategory();

        ((DetailedChannelsAdapter)binding.gridView.getAdapter()).notifyDataSetChanged();

        // In the favourites category, only the live favourites are reloaded (`isVod` false). If
        // that leaves the grid empty, full screen is closed and focus moves up to the main row.
        if(category == MainCategory.FAVORITE){
            loadChannels(true, false, false);
            if(binding.gridView.getAdapter().getCount() == 0){
                closeDetails();
                binding.firstGrid.requestFocus();
            }
        }
    }

    @Override
    public void selectChannel(int index) {

    }
    @Override
    public void onStreamPrepared() {
        // Only LIVE and VOD are recorded, so playing from favourites or history keeps the earlier
        // `currentCategory`.
        if(getCategory() == MainCategory.LIVE || getCategory() == MainCategory.VOD) {
            currentCategory = getCategory();
        }
    }

    @Override
    public void onSubtitleTracksReady() {

    }

    @Override
    public void onAudioTracksReady() {

    }

    @Override
    public void onReload() {

    }
    @Override
    public AdaptiveSurfaceView getSurfaceView() {
        return binding.surfaceView;
    }

    @Override
    public void hideChannelList() {
        binding.surfaceView.setVisibility(View.VISIBLE);
        savedLayoutParams = binding.bottomLayout.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        binding.bottomLayout.setLayoutParams(layoutParams);
        binding.surfaceView.requestFocus();

        if (currentCategory == MainCategory.LIVE) {
            viewModel.refreshChannelInfo();
        }

        expanded = true;
    }

    @Override
    public boolean isFullscreen() {
        return expanded;
    }

    @Override
    public RoundCornerProgressBar getProgressBar(){
        return binding.progressBar;
    }

    @Override
    public TextRenderer.Output getSubtitleOutput() {
        return binding.subtitleView;
    }

    @Override
    public int getCurrentIndex() {
        return bouquetIndex;
    }

    public int getSavedPosition() {
        return savedPosition;
    }

    @Override
    public TextView getCurrentTimeView() {
        return binding.progressText;
    }

    @Override
    public TextView getDurationView() {
        return binding.tagText;
    }

    @Override
    public DefaultTimeBar getTimeBar() {
        return binding.timeBar;
    }

    @Override
    public void hideControls() {
        binding.actionButton.requestFocus();
    }

    @Override
    public ImageView getPosterView() {
        return binding.badgeImage;
    }

    @Override
    public void showSeriesDetails(Series series) {

    }

    @Override
    public void showStreamDetails(LiveStream stream) {
        // The dialog's window background is made transparent so only its own layout shows.
        // `requireNonNull` throws if the dialog has no window.
        UnlockParentDialog dialog = new UnlockParentDialog(this, viewModel, stream);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    @Override
    public void showEpg(FullEpgCollection fullEpgCollection, String channelName) {
        // A missing collection and an empty listing are both treated as "no EPG". Otherwise the
        // collection is passed to the EPG screen as a Serializable extra.
        if(fullEpgCollection == null || fullEpgCollection.getEpg_listings().size() == 0){
            Toast.makeText(getApplicationContext(), "No EPG Available", Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(ChannelsDetailedVerticalListActivity.this, FullEpgActivity.class);
            Bundle b = new Bundle();
            b.putString("channelName", channelName);
            b.putSerializable("fullEpgCollection", fullEpgCollection);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    @Override
    public MainCategory getCategory(){
        // Before `setupCategoryList` attaches the main row's adapter, every caller sees LIVE.
        if(binding.firstGrid.getAdapter() == null) {
            return MainCategory.LIVE;
        }

        // Worked mapping of row to ordinal: 0→0, 1→1, 2→3, 3→4, 4→5, 5→min(6,5)=5.
        int pos = ((CatsListHistoryAdapter)binding.firstGrid.getAdapter()).getSelectedIndex();
        // This screen has no series row: rows 2 to 4 (favourites, history, search) sit one place
        // before their MainCategory, and row 5 (settings) reads as SEARCH.
        return MainCategory.values()[pos < 2 ? pos : Math.min(pos + 1, 5)];
    }

    @Override
    public RatingBar getRatingBar() {
        return binding.ratingBar;
    }

    @Override
    public void showCredits(String directorText, String genreText, String castText) {
        // Each text goes through `Html.fromHtml`, so the strings can carry markup.
        binding.nameText.setText(Html.fromHtml(directorText));
        binding.detailsText.setText(Html.fromHtml(genreText));
        binding.footerText.setText(Html.fromHtml(castText));
    }

    /**
     * Builds the main category row and its click, focus and key listeners. A click swaps the whole
     * second list to match the chosen category.
     */
    private void setupCategoryList() {
        mainCategoryAdapter = new CatsListHistoryAdapter(ChannelsDetailedVerticalListActivity.this);
        binding.firstGrid.setAdapter(mainCategoryAdapter);

        binding.firstGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int position, long l) {
                // Clicking the category that is already selected does nothing, so lists are not
                // rebuilt.
                if (position == mainCategoryAdapter.getSelectedIndex()) {
                    return;
                } else if(position == 4){ // search and settings open their screens and leave the category as it was
                    Intent intent = new Intent(ChannelsDetailedVerticalListActivity.this, SearchActivity.class);
                    startActivityForResult(intent, 3);
                    return;
                }else if(position == 5){
                    startActivityForResult(new Intent(getApplication(), SettingsActivity.class), 2);
                    return;
                }

                // The adapter's selected index is set before any list is rebuilt, so `getCategory`
                // inside the second list's listener already reports the new category.
                mainCategoryAdapter.setSelectedIndex(position);

                selectedCategoryIndex = position;
                binding.overlayLayout.setVisibility(View.GONE);

                // Entering any category leaves the VOD sub-bouquet level.
                pendingVodIndex = -1;

                // The row positions below are fixed: 0 is live, 1 is VOD, 2 and 3 are the favorite
                // and history lists.
                if (position == 0) {
                    binding.surfaceView.setVisibility(View.VISIBLE);

                    // Rebuilds the live bouquets exactly as `onCreate` does, then selects the
                    // provider's default bouquet by id.
                    ArrayList<BouquetSubStreamResult> results = ApplicationClass.from(ChannelsDetailedVerticalListActivity.this).getMediaResult().getBouquetSubStreamResults();
                    bouquets = new ArrayList<>();
                    for (BouquetSubStreamResult result : results) {
                        bouquets.add(result.getBouquet());
                    }
                    categoriesAdapter = new VerticalCategoriesAdapter(ChannelsDetailedVerticalListActivity.this, bouquets, ChannelsDetailedVerticalListActivity.this);

                    Integer catId = ChannelsProvider.getSubStreamBouquet(ChannelsDetailedVerticalListActivity.this).getId();
                    selectedBouquet = categoriesAdapter.findById(catId);

                    selectCategory(selectedBouquet.getId());

                    viewModel.showStreamInfo(null, false);
                } else if (position == 1) {
                    // Clears the playing stream in the view model before the VOD lists replace the
                    // live ones.
                    viewModel.setPlayingStream(null);
                    binding.secondGrid.setVisibility(View.VISIBLE);
                    binding.badgeImage.setVisibility(View.VISIBLE);
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                    viewModel.subCategoryHeaderVisibility.set(View.GONE);
                    binding.surfaceView.setVisibility(View.INVISIBLE);

                    bouquets = new ArrayList<>();

                    ArrayList<BouquetVodResult> results = ApplicationClass.from(ChannelsDetailedVerticalListActivity.this).getMediaResult().getBouquetVodResults();
                    // With no VOD results, both lists are emptied. The cast relies on the channel
                    // grid already having a `DetailedChannelsAdapter` from an earlier selection.
                    if(results == null || results.size() <= 0){
                        // no VOD bouquets: show empty lists
                        bouquets = new ArrayList<>();
                        categoriesAdapter = new VerticalCategoriesAdapter(ChannelsDetailedVerticalListActivity.this, bouquets, ChannelsDetailedVerticalListActivity.this);
                        binding.secondGrid.setAdapter(categoriesAdapter);

                        ((DetailedChannelsAdapter)binding.gridView.getAdapter()).updateStreams(new ArrayList<LiveStream>(), getCategory() == MainCategory.VOD, false);
                    }else {
                        bouquets = new ArrayList<>();
                        for (BouquetVodResult result : results) {
                            bouquets.add(result.getBouquet());
                        }
                        categoriesAdapter = new VerticalCategoriesAdapter(ChannelsDetailedVerticalListActivity.this, bouquets, ChannelsDetailedVerticalListActivity.this);

                        Integer catId = ChannelsProvider.getVodBouquet(ChannelsDetailedVerticalListActivity.this).getId();
                        selectedBouquet = categoriesAdapter.findById(catId);

                        // getVodBouquet is the first bouquet of these same results, so findById
                        // finds it.
                        selectCategory(selectedBouquet.getId());

                        viewModel.showStreamInfo(null, true);
                        // Passes position 0 and parent index -1, which `showBouquetChannels`
                        // treats as a top-level VOD bouquet whose sub-bouquets are combined.
                        viewModel.loadBouquetChannels(selectedBouquet, 0, -1);
                    }
                } else if (position == 2) {
                    binding.surfaceView.setVisibility(View.VISIBLE);
                    viewModel.subCategoryHeaderVisibility.set(View.GONE);
                    bouquets = new ArrayList<>();
                    // Two pseudo-bouquets with ids 0 and 1. The second list's listener maps
                    // position 0 to the live list and position 1 to the VOD list, and
                    // `selectCategory(0)` selects the LIVE entry by id.
                    GeneralBouquet bouquet = new Bouquet();
                    bouquet.setName("LIVE");
                    bouquet.setId(0);
                    bouquets.add(bouquet);
                    bouquet = new Bouquet();
                    bouquet.setName("VOD");
                    bouquet.setId(1);
                    bouquets.add(bouquet);

                    categoriesAdapter = new VerticalCategoriesAdapter(ChannelsDetailedVerticalListActivity.this, bouquets, ChannelsDetailedVerticalListActivity.this);
                    selectCategory(0);

                    // With only two entries there is nothing to scroll.
                    binding.scrollUpArrow.setVisibility(View.GONE);
                    binding.scrollDownArrow.setVisibility(View.GONE);
                } else if (position == 3) {
                    // Same two entries as favourites. The listener loads the history lists instead
                    // because `getCategory` now reports HISTORY.
                    binding.surfaceView.setVisibility(View.VISIBLE);
                    viewModel.subCategoryHeaderVisibility.set(View.GONE);
                    bouquets = new ArrayList<>();
                    GeneralBouquet bouquet = new Bouquet();
                    bouquet.setName("LIVE");
                    bouquet.setId(0);
                    bouquets.add(bouquet);
                    bouquet = new Bouquet();
                    bouquet.setName("VOD");
                    bouquet.setId(1);
                    bouquets.add(bouquet);

                    categoriesAdapter = new VerticalCategoriesAdapter(ChannelsDetailedVerticalListActivity.this, bouquets, ChannelsDetailedVerticalListActivity.this);
                    selectCategory(0);

                    binding.scrollUpArrow.setVisibility(View.GONE);
                    binding.scrollDownArrow.setVisibility(View.GONE);
                }
            }
        });

        binding.firstGrid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focusing the main row clears the stream info panel.
                if (b) {
                    viewModel.showStreamInfo(null, false);
                }
            }
        });

        binding.firstGrid.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // DOWN drops the EPG and favourite legends and moves into the second list, or into
                // the channel grid when the second list is hidden. It is consumed so the default
                // focus search doesn't also move.
                if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                        removeEpgLegend();
                        removeFavoriteLegend();
                        if(getCategory() == MainCategory.FAVORITE || getCategory() == MainCategory.HISTORY){
                            if(binding.secondGrid.getVisibility() == View.GONE){
                                binding.gridView.requestFocus();
                            }else {
                                binding.secondGrid.requestFocus();
                            }
                        }else {
                            binding.secondGrid.requestFocus();
                        }
                        return true;
                    }
                }else {
                    // This branch runs for any action other than ACTION_DOWN, so key 0 restores
                    // the last played channel when the key is released.
                    if((keyEvent.getKeyCode() == KeyEvent.KEYCODE_0) && (getSavedPosition() != -1 && getCurrentIndex() != -1
                            && binding.secondGrid.getVisibility() == View.VISIBLE)){
                        restoreSelection();
                    }
                }

                return false;
            }
        });
    }

    /**
     * Attaches the current `categoriesAdapter`, selects the row whose id matches and installs
     * fresh listeners on the second list, replacing earlier ones. Callers must assign `bouquets`
     * and `categoriesAdapter` first.
     */
    private void selectCategory(int bouquetId) {
        binding.secondGrid.setAdapter(categoriesAdapter);
        int position = categoriesAdapter.indexOfId(bouquetId);
        binding.secondGrid.setSelection(position);

        binding.secondGrid.setOnItemSelectedListener(new TwoWayAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TwoWayAdapterView<?> adapterView, View view, int position, long l) {
                // Marks the bouquet as selected both on the model and in the adapter before
                // loading its content.
                bouquets.get(position).setSelected(true);
                categoriesAdapter.setSelectedPosition(position);

                // Any exception while loading is printed and swallowed, so a bad bouquet doesn't
                // stop the selection.
                try {

                    viewModel.showStreamInfo(null, getCategory() == MainCategory.VOD || getCategory() == MainCategory.SERIES);

                    // Picks the loader by category. VOD passes `pendingVodIndex` as the parent
                    // index: -1 at the top level, and the open VOD bouquet's index inside it. In
                    // favourites and history, position 0 loads live streams and position 1 loads
                    // VOD.
                    MainCategory category = getCategory();
                    if (category == MainCategory.LIVE) {
                        viewModel.loadBouquet(bouquets.get(position), position);
                    } else if (category == MainCategory.VOD) {
                        viewModel.loadBouquetChannels(bouquets.get(position), position, pendingVodIndex);
                    } else if (category == MainCategory.FAVORITE) {
                        if (position == 0) {
                            loadChannels(true, false,false);
                        } else if (position == 1) {
                            viewModel.setPlayingStream(null);
                            loadChannels(true, false,true);
                        }
                    } else if(category == MainCategory.HISTORY){
                        if (position == 0) {
                            loadChannels(false, true,false);
                        } else if (position == 1) {
                            viewModel.setPlayingStream(null);
                            loadChannels(false,true,true);
                        }
                    }

                    // A new bouquet always starts the channel grid at its first row.
                    binding.gridView.setSelection(0);

                    selectedBouquet = bouquets.get(position);

                    viewModel.showStreamInfo(null, false);

                    Log.i("pages(cat)", String.valueOf(pageCount));

                    // Uses the `pageCount` from the previous measurement, because
                    // `updatePageCount` measures in a posted runnable that hasn't run yet. With
                    // pageCount 3 this shows "01 of 03".
                    String txt = String.format(Locale.ENGLISH,"%02d of %02d", 1, (int)pageCount);
                    binding.descriptionText.setText(txt);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(TwoWayAdapterView<?> adapterView) {

            }
        });

        // On gaining focus, finds the on-screen row whose title equals the selected bouquet's
        // name, reselects the position after the focus change and clears that row's checked state.
        // On losing focus, it checks the selected row so it stays highlighted while focus is
        // elsewhere.
        binding.secondGrid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    int position = binding.secondGrid.getSelectedItemPosition();

                    // With no selection the position is -1, which is read as the first bouquet.
                    if (position < 0) {
                        position = 0;
                    }
                    GeneralBouquet bouquet = bouquets.get(position);
                    CheckableRelativeLayout layout = null;
                    CheckableTextView textView = null;
                    for (int i = 0; i < binding.secondGrid.getChildCount(); i++) {
                        layout = (CheckableRelativeLayout) binding.secondGrid.getChildAt(i);
                        textView = layout.findViewById(R.id.category_title);
                        if (textView.getText().equals(bouquet.getName(getApplicationContext()))) {
                            break;
                        }
                        // Reset on each non-matching pass, so a null after the loop means no
                        // visible row matched.
                        layout = null;
                    }

                    // Falls back to the child at the selected position, or to the only child when
                    // just one is on screen.
                    if (layout == null) {
                        if (binding.secondGrid.getChildCount() > 1) {
                            layout = (CheckableRelativeLayout) binding.secondGrid.getChildAt(position);
                        } else {
                            layout = (CheckableRelativeLayout) binding.secondGrid.getChildAt(0);
                        }
                    }
                    final int pos = position;
                    // Posted so the selection applies after the focus change has finished.
                    binding.secondGrid.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.secondGrid.setSelection(pos);
                        }
                    });

                    // Removes the checked highlight that the losing-focus branch set earlier.
                    if (layout != null && textView != null) {
                        layout.setChecked(false);
                        textView.setChecked(false);
                    }
                } else {
                    CheckableRelativeLayout layout = (CheckableRelativeLayout) binding.secondGrid.getSelectedView();
                    if (layout != null) {
                        CheckableTextView textView = layout.findViewById(R.id.category_title);
                        textView.setChecked(true);
                        layout.setChecked(true);
                    }
                }
            }
        });

        // Handles remote keys while the bouquet list has focus: restoring the last played channel,
        // moving into the channel grid, entering or leaving a VOD bouquet, and returning to the
        // main row.
        binding.secondGrid.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_0) {
                        // Key 0 is consumed even when nothing has been played yet.
                        if(getSavedPosition() != -1 && getCurrentIndex() != -1
                                && binding.secondGrid.getVisibility() == View.VISIBLE) {
                            restoreSelection();
                        }
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // This is for VOD, if the item is vod category, that means we are in the vod, so right key
                        // here will open the vod category list
                        if(selectedCategoryIndex == 1 && pendingVodIndex == -1){
                            // `openVodCategory` overwrites this value at once with the selected
                            // row's position.
                            pendingVodIndex = getCurrentIndex();
                            openVodCategory();
                            return true;
                        }

                        // RIGHT on the same category and bouquet that was last played brings back
                        // the played channel. Otherwise focus goes to the first channel, but only
                        // if the list is non-empty.
                        if (getCategory() == currentCategory && bouquetIndex != -1
                                && viewModel.getLastPlayedIndex() == binding.secondGrid.getSelectedItemPosition()) {
                            restoreSelection();
                        } else {
                            if (streams != null && streams.size() > 0) {
                                binding.gridView.requestFocus();
                                binding.gridView.setSelection(0);
                            }
                        }
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // UP leaves the list only from its top row. From other rows the key is
                        // left to normal list navigation.
                        if (binding.secondGrid.getSelectedItemPosition() == 0) {
                            binding.firstGrid.requestFocus();
                            binding.firstGrid.setSelection(selectedCategoryIndex);
                            return true;
                        }
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
                        // LEFT is consumed only inside a VOD bouquet's sub-bouquets.
                        if(pendingVodIndex != -1){
                            returnToVodList();
                            return true;
                        }
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER){
                        // CENTER opens the VOD bouquet like RIGHT does, but without first reading
                        // `getCurrentIndex`.
                        if(selectedCategoryIndex == 1 && pendingVodIndex == -1){
                            openVodCategory();
                            return true;
                        }
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        // BACK goes up one level: from sub-bouquets to VOD bouquets, otherwise to
                        // the main row at the chosen category.
                        if(pendingVodIndex != -1){
                            returnToVodList();
                            return true;
                        }else {
                            binding.firstGrid.requestFocus();
                            binding.firstGrid.setSelection(selectedCategoryIndex);
                            return true;
                        }
                    }
                }

                return false;
            }
        });
    }

    private void setupCategoryScroll() {
        // Shows the up arrow when rows are hidden above and the down arrow when rows are hidden
        // below. For example, with 12 bouquets and rows 3 to 8 visible, both arrows show.
        binding.secondGrid.setOnScrollListener(new TwoWayAbsListView.OnScrollListener() {
            @Override
            public void onScroll(TwoWayAbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int first = binding.secondGrid.getFirstVisiblePosition();
                int last = binding.secondGrid.getLastVisiblePosition();

                if (first > 0) {
                    binding.scrollUpArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.scrollUpArrow.setVisibility(View.INVISIBLE);
                }
                if (last < (totalItemCount - 1)) {
                    binding.scrollDownArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.scrollDownArrow.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onScrollStateChanged(TwoWayAbsListView absListView, int i) {
            }
        });
    }

    private void setupChannelList() {
        // Layout-param sizes are in pixels, so the grid is 900 px wide on every screen density.
        binding.gridView.getLayoutParams().width = 900;

        binding.gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Skipped until `updatePageCount` has measured, because `pageForIndex` divides by
                // `visibleCount`.
                if (visibleCount > 0) {

                    String txt = String.format(Locale.ENGLISH,"%02d of %02d", pageForIndex(i), (int)pageCount);
                    binding.descriptionText.setText(txt);
                }

                // A live channel outside VOD clears the VOD title, plot, poster and rating and
                // shows the video surface. Anything else hides the surface and stops playback.
                if (getCategory() != MainCategory.VOD && streams.get(i).getType().equalsIgnoreCase("live")) {
                    // live channel: clear the VOD details and show the video surface
                    viewModel.ratingVisibility.set(View.GONE);

                    binding.badgeImage.setImageResource(0);

                    viewModel.title.set("");
                    viewModel.plot.set("");

                    getSurfaceView().setVisibility(View.VISIBLE);
                } else {
                    // The rating is shown only when the selection comes from the user moving in
                    // the grid.
                    if (binding.gridView.hasFocus()) {
                        viewModel.ratingVisibility.set(View.VISIBLE);
                    }

                    getSurfaceView().setVisibility(View.INVISIBLE);
                    viewModel.stopPlayback();
                }

                // Stream info is shown only when the grid or the surface has focus, so
                // programmatic selections don't replace the panel.
                if (binding.gridView.hasFocus() || binding.surfaceView.hasFocus()) {
                    boolean isVod = (getCategory() == MainCategory.VOD || streams.get(i).getType().equalsIgnoreCase("vod"));
                    viewModel.showStreamInfo(streams.get(i), isVod);

                    if (isVod) {
                        binding.overlayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the grid's first visible row up to date.
                if (scrollPosition != firstVisibleItem) {
                    scrollPosition = firstVisibleItem;
                }
            }
        });

        binding.gridView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // UP on the first row jumps to the last, and DOWN on the last jumps to the first.
                // With 20 streams, DOWN on row 19 selects row 0.
                final int lastPosition = streams.size() - 1;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        if (binding.gridView.getSelectedItemPosition() == 0) {
                            binding.gridView.setSelection(streams.size() - 1);
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (binding.gridView.getSelectedItemPosition() == lastPosition) {
                            binding.gridView.setSelection(0);
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        binding.secondGrid.requestFocus();
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // LEFT leaves the grid only from the first row. It moves to the bouquet
                        // list, or to the main row when that list is hidden, and shows the
                        // sub-category header in VOD.
                        if (binding.gridView.getSelectedItemPosition() == 0) {

                            if(selectedCategoryIndex == 1){
                                viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
                            }

                            removeEpgLegend();
                            removeFavoriteLegend();

                            if (binding.secondGrid.getVisibility() == View.GONE) {
                                binding.firstGrid.requestFocus();
                            } else {
                                binding.secondGrid.requestFocus();
                            }

                            return true;
                        }
                    } else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_F ||
                            keyEvent.getKeyCode() == KeyEvent.KEYCODE_PROG_YELLOW || keyEvent.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN){
                        viewModel.onFavoriteClick(null);
                        return true;
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU || keyEvent.getKeyCode() == KeyEvent.KEYCODE_M){
                        LayoutInflater layoutInflater = (LayoutInflater) ChannelsDetailedVerticalListActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                        if (menuBinding == null && layoutInflater != null) {
                            viewModel.hideInfoOverlay();
                            menuBinding = DataBindingUtil.inflate(layoutInflater, R.layout.menu_layout, binding.rootLayout, true);

                            if(!isFullscreen()){
                                binding.bottomList.setVisibility(View.GONE);
                            }

                            buildMenu();
                            setupMenuListeners();
                        } else {
                            // Closing removes the overlay, clears `menuBinding`, shows the legend
                            // bar again and returns focus to the grid.
                            if(menuBinding != null) {
                                binding.rootLayout.removeView(menuBinding.rootLayout);
                            }
                            menuBinding = null;

                            if(!isFullscreen()){
                                binding.bottomList.setVisibility(View.VISIBLE);
                            }
                            binding.gridView.requestFocus();
                        }

                        return true;
                    }
                }
                return false;
            }
        });

        // A click plays the stream. It records the second list's position as `bouquetIndex` and,
        // in the LIVE and VOD categories, the grid position as `savedPosition`, which
        // `restoreSelection` uses later.
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A stream counts as VOD either because of the category or because of its own
                // type.
                boolean isVod = (getCategory() == MainCategory.VOD || streams.get(i).getType().equalsIgnoreCase("vod"));

                if (isVod) {
                    currentCategory = MainCategory.VOD;
                    binding.overlayLayout.setVisibility(View.GONE);
                }

                bouquetIndex = binding.secondGrid.getSelectedItemPosition();

                viewModel.onChannelData((LiveStream) binding.gridView.getAdapter().getItem(i), isVod);
                // Set before the legend calls. In favourites and history, `removeReturnLegend`
                // sets it back to false, while `savedPosition` is left unchanged.
                returnEnabled = true;

                if (getCategory() == MainCategory.LIVE || getCategory() == MainCategory.VOD) {
                    addReturnLegend();
                    // remember the clicked position so the return key can restore it
                    setSavedPosition(i);
                } else {
                    removeReturnLegend();
                }
            }
        });

        // When the grid gains focus, shows the selected stream's info and adds the EPG and
        // favourite legends. Favourites and history count as VOD when the second list's row 1 is
        // selected.
        binding.gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    try {
                        LiveStream stream = (LiveStream) binding.gridView.getSelectedItem();
                        MainCategory category = getCategory();

                        boolean isVod = false;
                        if (category == MainCategory.VOD || ((category == MainCategory.FAVORITE || category == MainCategory.HISTORY) && binding.secondGrid.getSelectedItemPosition() == 1)) {
                            isVod = true;
                        }

                        if (isVod) {
                            binding.overlayLayout.setVisibility(View.VISIBLE);
                            if (category == MainCategory.VOD) {
                                viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
                            }
                            viewModel.ratingVisibility.set(View.VISIBLE);
                        }

                        viewModel.showStreamInfo(stream, isVod);
                    } catch (Exception e) {
                    }

                    // The EPG legend is added first because `addFavoriteLegend` inserts at index
                    // 1, which needs at least one item already in the list.
                    addEpgLegend();
                    addFavoriteLegend();
                }
            }
        });
    }

    /**
     * Gives the 1-based page of grid position `i`. With visibleCount 8, positions 0 to 7 give 1,
     * position 8 gives 2 and position 17 gives 3. Integer division throws when `visibleCount` is
     * 0.
     */
    private int pageForIndex(int i) {
        return (i - i % visibleCount) / visibleCount + 1;
    }

    /**
     * Swaps the menu and favourite icons between focused and normal images.
     */
    private void setupNavButtons() {
        binding.menuImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.menuImage.setImageResource(R.drawable.ic_menu_focus);
                } else {
                    binding.menuImage.setImageResource(R.drawable.ic_menu_normal);
                }
            }
        });
        // Sends a synthetic MENU key to the channel grid so the menu opens through the same code
        // as the remote key.
        binding.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the channel grid's MENU key opens the menu
                binding.gridView.requestFocus();
                binding.gridView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            }
        });
        binding.favoriteImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.favoriteImage.setImageResource(R.drawable.ic_nav_favorite_focus);
                } else {
                    binding.favoriteImage.setImageResource(R.drawable.ic_nav_favorite_normal);
                }
            }
        });
        binding.favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onFavoriteClick(null);
            }
        });
    }

    private void setupKeyHandling() {
        // remote-control keys while the player surface has focus
        binding.surfaceView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        // BACK follows the same path as the activity's BACK handling.
                        onBackPressed();
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (currentCategory == MainCategory.VOD) {
                            viewModel.refreshChannelInfo();
                            binding.playIcon.requestFocus();
                            return true;
                        }
                        closeDetails();

                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // In full screen, channel up and down work only for live. In VOD the keys
                        // are used up without an action.
                        if (!isFullscreen() || currentCategory == MainCategory.LIVE) {
                            // Moves to the previous channel; the next key moves to the following
                            // one.
                            controls.selectPrevious();
                        }
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (!isFullscreen() || currentCategory == MainCategory.LIVE) {
                            controls.selectNext();
                        }
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_INFO || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                            || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (currentCategory == MainCategory.VOD) {
                            viewModel.refreshChannelInfo();
                            binding.playIcon.requestFocus();
                        } else {
                            viewModel.refreshChannelInfo();

                            if(menuBinding != null) {
                                binding.rootLayout.removeView(menuBinding.rootLayout);
                            }
                            menuBinding = null;
                        }
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_X || keyEvent.getKeyCode() == KeyEvent.KEYCODE_PROG_GREEN
                            || keyEvent.getKeyCode() == KeyEvent.KEYCODE_F12) {
                        if (viewModel.hasAudioTracks()) {
                            controls.showAudioTracks();
                        }
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_Y || keyEvent.getKeyCode() == KeyEvent.KEYCODE_PROG_RED
                            || keyEvent.getKeyCode() == KeyEvent.KEYCODE_F9) {
                        if (viewModel.hasSubtitleTracks()) {
                            controls.showSubtitleTracks();
                        }
                        return true;
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_F ||
                            keyEvent.getKeyCode() == KeyEvent.KEYCODE_PROG_YELLOW || keyEvent.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN){
                        viewModel.onFavoriteClick(null);
                        return true;
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BUTTON_5){
                        viewModel.refreshChannelInfo();
                        return true;
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_0){
                        // Uses the grid's selected channel, not necessarily the one playing. A
                        // previously fetched EPG is shown directly; otherwise it is fetched.
                        LiveStream stream = (LiveStream) binding.gridView.getSelectedItem();

                        boolean isEpgRequested = stream.isEpgRequested();
                        FullEpgCollection collection = stream.getEpgCollection();
                        if (isEpgRequested && collection != null) {
                            showEpg(collection, stream.getChannel_name());
                        } else {
                            viewModel.fetchEpg((LiveStream) binding.gridView.getSelectedItem(), true);
                        }
                        return true;
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU || keyEvent.getKeyCode() == KeyEvent.KEYCODE_M){
                        LayoutInflater layoutInflater = (LayoutInflater) ChannelsDetailedVerticalListActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                        if (menuBinding == null && layoutInflater != null) {
                            viewModel.hideInfoOverlay();
                            menuBinding = DataBindingUtil.inflate(layoutInflater, R.layout.menu_layout, binding.rootLayout, true);

                            if(!isFullscreen()){
                                binding.bottomList.setVisibility(View.GONE);
                            }
                            buildMenu();
                            setupMenuListeners();
                        } else {
                            if(menuBinding != null) {
                                binding.rootLayout.removeView(menuBinding.rootLayout);
                            }
                            menuBinding = null;

                            if(!isFullscreen()){
                                binding.gridView.requestFocus();
                            }
                        }

                        return true;
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        // Media keys control playback: play/pause toggles, rewind seeks back and
                        // fast-forward seeks one increment ahead.
                        viewModel.togglePlayPause();
                        return true;
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND) {
                        viewModel.seekBack();
                        return true;
                    }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                        viewModel.seekByIncrements(1);
                        return true;
                    }
                }

                return false;
            }
        });

        binding.surfaceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The legend bar is hidden whenever the player surface has focus.
                if(b){
                    binding.bottomList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Brings back the last played bouquet and channel. If another main category is showing, it
     * first selects row 0 for LIVE or row 1 otherwise and runs that row's click handler to rebuild
     * the lists. Each following step is posted so it runs after the previous change has been laid
     * out: select the bouquet, load its channels, focus the grid, then select `savedPosition`. Any
     * exception along the way is ignored.
     */
    private void restoreSelection() {
        if(getCategory() != currentCategory){
            binding.firstGrid.setSelection(currentCategory == MainCategory.LIVE ? 0 : 1);
            binding.firstGrid.getOnItemClickListener().onItemClick(null, null, currentCategory == MainCategory.LIVE ? 0 : 1, -1);
        }

        binding.secondGrid.requestFocus();
        binding.secondGrid.post(new Runnable() {
            @Override
            public void run() {
                try {
                    binding.secondGrid.setSelection(getCurrentIndex());
                    // The selection listener is called directly so the bouquet's channels load
                    // even when `setSelection` doesn't fire it.
                    binding.secondGrid.getOnItemSelectedListener().onItemSelected(null, null, getCurrentIndex(), -1);
                    binding.gridView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.gridView.requestFocus();
                            binding.gridView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.gridView.setSelection(getSavedPosition());
                                }
                            });
                        }
                    });
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Returns from a VOD bouquet's sub-bouquets to the list of VOD bouquets, reselecting the
     * bouquet that was open.
     */
    private void returnToVodList() {
        int vodBouquetIndex = pendingVodIndex;
        // Cleared before `selectCategory` and the listener run, because the listener passes this
        // field as the parent index and must see -1 at the top level.
        pendingVodIndex = -1;

        ArrayList<BouquetVodResult> results = ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetVodResults();
        viewModel.subCategoryHeaderVisibility.set(View.GONE);
        bouquets = new ArrayList<>();
        for (BouquetVodResult result : results) {
            bouquets.add(result.getBouquet());
        }
        categoriesAdapter = new VerticalCategoriesAdapter(ChannelsDetailedVerticalListActivity.this, bouquets, ChannelsDetailedVerticalListActivity.this);
        // Selects the row by the bouquet's id, then fires the listener with the same index to
        // reload that bouquet's combined channels.
        selectCategory(results.get(vodBouquetIndex).getBouquet().getId());
        viewModel.showStreamInfo(null, true);
        binding.secondGrid.getOnItemSelectedListener().onItemSelected(null, null, vodBouquetIndex, -1);
    }

    /**
     * Replaces the second list with the selected VOD bouquet's sub-bouquets, headed by an "all"
     * entry with id 0. For example, 3 sub-bouquets give 4 rows. `pendingVodIndex` is set first so
     * the listener loads sub-bouquets rather than top-level bouquets.
     */
    private void openVodCategory() {
        pendingVodIndex = binding.secondGrid.getSelectedItemPosition();

        BouquetVodResult result = ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetVodResults().get(pendingVodIndex);
        viewModel.subCategoryHeaderVisibility.set(View.VISIBLE);
        bouquets = new ArrayList<>();
        VodSubBouquet bouquet = new VodSubBouquet();
        // A local list, separate from the `streams` field, which keeps the grid's current data.
        ArrayList<LiveStream> streams = new ArrayList<>();

        for (VodSubBouquet vodSubBouquet : result.getVodSubBouquets()) {
            streams.addAll(vodSubBouquet.getLiveStreams());
        }
        bouquet.setLiveStreams(streams);
        bouquet.setName(getString(R.string.all));
        bouquet.setId(0);
        bouquets.add(bouquet);
        bouquets.addAll(result.getVodSubBouquets());
        categoriesAdapter = new VerticalCategoriesAdapter(ChannelsDetailedVerticalListActivity.this, bouquets, ChannelsDetailedVerticalListActivity.this);

        // Selects the "all" entry by its id 0.
        selectCategory(0);

        viewModel.showStreamInfo(null, true);
        binding.secondGrid.setSelection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Settings (request 2): a language change or a close request restarts this screen.
        // Otherwise settings is opened again, and the forwarded extra is false because that branch
        // runs only when no language change was reported.
        if(requestCode == 2){ // settings activity
            boolean isLangChanged = data.getBooleanExtra("langChanged", false);
            boolean closeSettings = data.getBooleanExtra("closeSettings", false);

            if(isLangChanged || closeSettings){
                finish();
                startActivity(getIntent());
            }else {
                startActivityForResult(new Intent(ChannelsDetailedVerticalListActivity.this, SettingsActivity.class).putExtra("langChanged",
                        data.getBooleanExtra("langChanged", false)), 2);
            }
        }else if(requestCode == 3 && data != null){ // search activity
            // Search (request 3): the chosen channel arrives as a Serializable in a nested bundle.
            Bundle extras = data.getBundleExtra("channelBundle");
            if(extras != null){
                LiveStream stream = (LiveStream) extras.getSerializable("channel");
                if(stream != null){
                    viewModel.setPlayingStream(stream);

                    // Live search results are only reported with a toast; only VOD results are
                    // located in the lists.
                    if(stream.getType().equalsIgnoreCase("live")){
                        Toast.makeText(getApplicationContext(), "Can't find stream", Toast.LENGTH_LONG).show();
                    }else if(stream.getType().equalsIgnoreCase("vod")){
                        ArrayList<BouquetVodResult> vodResults = ApplicationClass.from(getApplicationContext()).getMediaResult().getBouquetVodResults();

                        boolean found = false;

                        // Traverse through bouquet
                        for (int i = 0; i < vodResults.size(); i++) {
                            ArrayList<VodSubBouquet> vodSubBouquets = vodResults.get(i).getVodSubBouquets();

                            // position counts streams across all sub-bouquets of one VOD bouquet.
                            // That matches the combined list that loadBouquetChannels shows for the
                            // bouquet, so it can be used as the saved grid position.
                            int position = 0;

                            // Traverse through sub bouquets
                            for (VodSubBouquet subBouquet : vodSubBouquets) {
                                ArrayList<LiveStream> streams = subBouquet.getLiveStreams();

                                // Traverse through each sub bouquets streams
                                for (LiveStream liveStream : streams) {
                                    // Matches by channel id. For example, if bouquet 2 has
                                    // sub-bouquets of 4 and 6 streams and the match is the third
                                    // stream of the second, then `position` is 4 + 2 = 6 and
                                    // `bouquetIndex` is 2.
                                    if (liveStream.getChannel_id().equals(stream.getChannel_id())) {
                                        setSavedPosition(position);

                                        bouquetIndex = i;

                                        currentCategory = MainCategory.VOD;

                                        // `restoreSelection` switches to the VOD row if needed and
                                        // selects this bouquet and position.
                                        restoreSelection();

                                        found = true;
                                        break;
                                    }

                                    position++;
                                }

                                // The break ends only the stream loop: the search ends here.
                                if(found){
                                    // Returning here also ends the outer bouquet loop once a match
                                    // is found.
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

    public void setSavedPosition(int pos){
        savedPosition = pos;
    }

    /**
     * Posted so the grid is measured after the new data is laid out. For example, first 0 and last
     * 7 give visibleCount 8, and 30 streams give ceil(3.75) = 4, shown as "01 of 04". With no rows
     * laid out the difference gives 0, so the label is left alone.
     */
    private void updatePageCount() {
        binding.gridView.post(new Runnable() {
            @Override
            public void run() {
                visibleCount = (binding.gridView.getLastVisiblePosition() - binding.gridView.getFirstVisiblePosition()) + 1;
                pageCount = streams.size() / (double) visibleCount;
                pageCount = Math.ceil(pageCount);

                Log.i("pages", String.valueOf(pageCount));
                if (visibleCount > 0) {

                    String txt = String.format(Locale.ENGLISH,"%02d of %02d", 1, (int)pageCount);
                    binding.descriptionText.setText(txt);
                }
            }
        });
    }

    /**
     * Builds the menu titles. Full screen offers add-favourite, plus audio and subtitle only when
     * such tracks exist. Otherwise favourite and EPG appear only when the grid has focus, and
     * "previous" only after a channel click while the bouquet list is visible. The list can end up
     * empty. The click handler matches entries by these same string resources.
     */
    private void buildMenu() {
        ArrayList<String> titles = new ArrayList<>();

        if (expanded) {
            titles.add(0, getString(R.string.add_favorite));

            if(viewModel.hasAudioTracks()){
                titles.add(getString(R.string.audio));
            }

            if(viewModel.hasSubtitleTracks()){
                titles.add(getString(R.string.subtitle));
            }
        } else {
            if (binding.gridView.hasFocus()) {
                titles.add(0, getString(R.string.favorite));
                titles.add(1, getString(R.string.epg));
            }
            if (returnEnabled && binding.secondGrid.getVisibility() == View.VISIBLE) {
                titles.add(getString(R.string.previous));
            }
        }

        MenuAdapter adapter = new MenuAdapter(titles, this);
        menuBinding.gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        menuBinding.gridView.requestFocus();
    }

    private void setupMenuListeners() {
        // MENU, M or BACK closes the overlay. Focus returns and `menuBinding` is cleared in a
        // posted runnable, after the view has been removed.
        menuBinding.gridView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU || keyEvent.getKeyCode() == KeyEvent.KEYCODE_M ||
                            keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        binding.rootLayout.removeView(menuBinding.rootLayout);
                        binding.gridView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (expanded) {
                                    binding.surfaceView.requestFocus();
                                } else {
                                    binding.gridView.requestFocus();
                                    binding.bottomList.setVisibility(View.VISIBLE);
                                }
                                menuBinding = null;
                            }
                        });
                        return true;
                    }
                }
                return false;
            }
        });
        menuBinding.gridView.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                String title = (String) menuBinding.gridView.getAdapter().getItem(position);
                // The plain favourite title is compared exactly and the add-favourite title
                // ignoring case. Both toggle the favourite, then close the menu and refocus where
                // the user was.
                if (title.equals(getString(R.string.favorite)) || title.equalsIgnoreCase(getString(R.string.add_favorite))) {

                    viewModel.onFavoriteClick(null);

                    if (expanded) {
                        binding.surfaceView.requestFocus();
                    } else {
                        binding.gridView.requestFocus();
                    }

                    binding.rootLayout.removeView(menuBinding.rootLayout);
                    menuBinding = null;
                } else if(title.equals(getString(R.string.audio))) {
                    binding.rootLayout.removeView(menuBinding.rootLayout);
                    controls.showAudioTracks();
                    menuBinding = null;
                }else if(title.equals(getString(R.string.subtitle))){
                    binding.rootLayout.removeView(menuBinding.rootLayout);
                    controls.showSubtitleTracks();
                    menuBinding = null;
                } else if (title.equals(getString(R.string.epg))) {
                    // EPG works only in the LIVE category. Elsewhere a toast is shown and the menu
                    // stays open.
                    if (getCategory() == MainCategory.LIVE) {
                        LiveStream stream = (LiveStream) binding.gridView.getSelectedItem();

                        boolean isEpgRequested = stream.isEpgRequested();
                        FullEpgCollection collection = stream.getEpgCollection();

                        if (isEpgRequested && collection != null) {
                            showEpg(collection, stream.getChannel_name());
                        } else {
                            viewModel.fetchEpg((LiveStream) binding.gridView.getSelectedItem(), true);
                        }

                        // Removal and refocus are posted in two steps, so the EPG request starts
                        // before the menu goes away.
                        menuBinding.gridView.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.rootLayout.removeView(menuBinding.rootLayout);
                                binding.gridView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (expanded) {
                                            binding.surfaceView.requestFocus();
                                        } else {
                                            binding.gridView.requestFocus();
                                        }
                                        menuBinding = null;
                                    }
                                });
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "No Epg Available.", Toast.LENGTH_SHORT).show();
                    }
                } else if (title.equals(getString(R.string.previous))) {
                    // Restores the last played channel, then closes the menu and refocuses the
                    // grid in posted steps.
                    restoreSelection();
                    menuBinding.gridView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.rootLayout.removeView(menuBinding.rootLayout);
                            binding.gridView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.gridView.requestFocus();
                                    menuBinding = null;
                                }
                            });
                        }
                    });
                }

                // After any entry outside full screen, the legend bar is shown again if the menu
                // had hidden it.
                if (!expanded) {
                    if (binding.bottomList.getVisibility() == View.GONE) {
                        binding.bottomList.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setupLegendLayout() {
        // A 9-column vertical grid for the top legend bar.
        RtlGridLayoutManager layoutManager
                = new RtlGridLayoutManager(ChannelsDetailedVerticalListActivity.this, 9, OrientationHelper.VERTICAL, false);
        binding.topList.setLayoutManager(layoutManager);

        populateLegends();
    }

    /**
     * Fills the top bar once, from a local list separate from the `legends` field. Favourite is
     * always included, and audio and subtitle only if the view model reports tracks at this
     * moment.
     */
    private void populateLegends() {
        ArrayList<Legend> legends = new ArrayList<>();
        legends.add(new Legend(Legend.LegendMod.FAVORITE, this));
        if (viewModel.hasAudioTracks()) {
            legends.add(new Legend(Legend.LegendMod.MULTIAUDIO, this));
        }

        if (viewModel.hasSubtitleTracks()) {
            legends.add(new Legend(Legend.LegendMod.SUBTITLE, this));
        }

        binding.topList.setAdapter(new LegendAdapter(legends));
    }

    /**
     * The bottom bar's adapter is built on the `legends` field itself, so the add and remove
     * helpers must run after this and notify this adapter.
     */
    private void setupLegendsPanel() {
        RtlGridLayoutManager layoutManager
                = new RtlGridLayoutManager(ChannelsDetailedVerticalListActivity.this, 9, OrientationHelper.VERTICAL, false);
        binding.bottomList.setLayoutManager(layoutManager);
        binding.bottomList.setAdapter(new LegendAdapter(legends));
        binding.bottomList.getAdapter().notifyDataSetChanged();
    }

    private void addReturnLegend() {
        Legend l = new Legend(Legend.LegendMod.RETURN, this);
        // `contains` and `remove` use `Legend`'s equals on a fresh instance, so duplicates are
        // avoided only as far as that equality matches by mode.
        if (!legends.contains(l)) {
            legends.add(l);
            binding.bottomList.getAdapter().notifyDataSetChanged();
        }

        // Set even when the legend was already present.
        returnEnabled = true;
    }

    private void addFavoriteLegend() {
        Legend l = new Legend(Legend.LegendMod.FAVORITE, this);
        if (!legends.contains(l)) {
            // Inserted second, after the EPG legend. Index 1 needs at least one item already in
            // the list.
            legends.add(1, l);
            binding.bottomList.getAdapter().notifyDataSetChanged();
        }
    }

    private void addEpgLegend() {
        Legend l = new Legend(Legend.LegendMod.EPG, this);
        if (!legends.contains(l)) {
            // The EPG legend always goes first in the bar.
            legends.add(0, l);
            binding.bottomList.getAdapter().notifyDataSetChanged();
        }
    }

    private void removeReturnLegend() {
        Legend l = new Legend(Legend.LegendMod.RETURN, this);
        if (legends.contains(l)) {
            legends.remove(l);
            binding.bottomList.getAdapter().notifyDataSetChanged();
        }

        // Cleared even when no return legend was present, which also hides "previous" in the menu.
        returnEnabled = false;
    }

    private void removeEpgLegend() {
        Legend l = new Legend(Legend.LegendMod.EPG, this);
        if (legends.contains(l)) {
            legends.remove(l);
            binding.bottomList.getAdapter().notifyDataSetChanged();
        }
    }

    private void removeFavoriteLegend() {
        Legend l = new Legend(Legend.LegendMod.FAVORITE, this);
        if (legends.contains(l)) {
            legends.remove(l);
            binding.bottomList.getAdapter().notifyDataSetChanged();
        }
    }
}
