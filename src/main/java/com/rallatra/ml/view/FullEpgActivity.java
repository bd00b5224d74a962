/*
 * Shows one channel's programme guide as a horizontal list of dates above a list of programmes for
 * the selected date, and is driven by D-pad keys. onCreate reads a serialized FullEpgCollection
 * and a channel name from the intent extras. If the collection is null or has no listings, it
 * shows a toast and finishes. Otherwise it sets up the programme list before the date list,
 * because selecting a date refills the programme adapter. Key listeners move focus between the
 * date list, the programme list and the back button. selectedDateIndex carries the chosen date
 * across focus changes, and the view model's description text follows the selected programme and
 * is cleared when focus returns to the dates.
 */
package com.rallatra.ml.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rallatra.ml.R;
import com.rallatra.ml.adapter.DatesAdapter;
import com.rallatra.ml.adapter.EpgListAdapter;
import com.rallatra.ml.databinding.ActivityFullEpgBinding;
import com.rallatra.ml.model.pojo.EpgDate;
import com.rallatra.ml.model.pojo.EpgTimeAndTitle;
import com.rallatra.ml.model.pojo.FullEpg;
import com.rallatra.ml.model.pojo.FullEpgCollection;
import com.rallatra.ml.viewmodel.FullEpgViewModel;
import com.jess.ui.TwoWayAbsListView;
import com.jess.ui.TwoWayAdapterView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class FullEpgActivity extends AppCompatActivity implements FullEpgViewModel.DataListener{
    private ActivityFullEpgBinding binding;
    private FullEpgCollection fullEpgCollection;
    /**
     * One entry per run of listings that share a calendar day, in listing order; buildDates fills
     * it once and it backs the date adapter.
     */
    private List<EpgDate> dates = new ArrayList<>();
    /**
     * Programmes for the currently selected date; every date selection replaces it with a new list
     * and hands that list to epgListAdapter.
     */
    private List<EpgTimeAndTitle> epgTitles = new ArrayList<>();
    EpgListAdapter epgListAdapter;
    FullEpgViewModel viewModel;
    /**
     * Position of the date selection, saved when the date list loses focus and restored when it
     * regains it.
     */
    private int selectedDateIndex;
    /**
     * Makes the programme list skip its first selection callback, so no description is set before
     * the user moves there; it is cleared after that one event.
     */
    private boolean ignoreFirstSelection = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_epg);
        viewModel = new FullEpgViewModel(this, this);
        binding.setViewModel(viewModel);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            fullEpgCollection = (FullEpgCollection) data.getSerializable("fullEpgCollection");
            // getEpg_listings() is dereferenced directly, so a collection that has no list object
            // fails here rather than reaching the toast.
            if (fullEpgCollection != null && fullEpgCollection.getEpg_listings().size() > 0) {
                binding.channelName.setText(data.getString("channelName"));
                // setupEpgList must run first: setupDateList ends by firing date 0's selection,
                // which calls epgListAdapter.setEpgList and would meet a null adapter in the other
                // order.
                setupEpgList();
                setupDateList();
                setupScrollArrows();
                setupBackButton();
                showCurrentDateTime();
            } else {
                Toast.makeText(getApplicationContext(), "No EPG Available", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void showCurrentDateTime() {
        // The pattern gives the full English weekday, a comma, then a two-digit day and the short
        // month with no space. The time below uses a 12-hour clock with an AM/PM marker, and both
        // are set only once, at creation.
        SimpleDateFormat df = new SimpleDateFormat("EEEE,ddMMM", Locale.ENGLISH);
        Date date = new Date();
        binding.currentDate.setText(df.format(date));
        df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        binding.currentTime.setText(df.format(date));
    }


    /**
     * Compares each listing's first ten start characters (the yyyy-MM-dd part) only with the
     * previous listing's. For starts on days A, A, B the result is two entries; a day that
     * reappears after a different day gets a second entry.
     */
    private void buildDates() {
        String lastExaminedDate = null;
        for(FullEpg epg: fullEpgCollection.getEpg_listings()) {

            try {

                // Get Date of the Epg
                String date = epg.getStart().substring(0, 10);
                if(lastExaminedDate !=null) {
                    if(lastExaminedDate.equals(date)) {
                        continue;
                    }
                }

                // parse(String) reads only as much text as the pattern needs, so the trailing time
                // in the start string is ignored and the Date falls at local midnight of that day.
                Date startDate = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH).parse(epg.getStart());
                String day = new SimpleDateFormat("EEE", Locale.ENGLISH).format(startDate);
                EpgDate epgDate = new EpgDate();

                // The English "EEE" form is already a short weekday name such as "Mon"; it is cut
                // to three characters and upper-cased to "MON".
                epgDate.setDay(day.substring(0, 3).toUpperCase());
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(startDate);
                // Calendar.DATE is the day of the month, without padding: day 5 becomes "5".
                epgDate.setDayNumber(Integer.toString(calendar.get(Calendar.DATE)));
                // fullDate keeps the raw ten-character prefix because the date-selection listener
                // matches listings against it by string equality.
                epgDate.setFullDate(date);
                dates.add(epgDate);
                lastExaminedDate = date;
            } catch (ParseException e) {
                Toast.makeText(getApplicationContext(), "Failed to load EPG", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
    }

    /**
     * Looks only at the date list's attached child views (the visible cells), each expected to be
     * a LinearLayout, and returns the first whose date_linear_layout is checked, or null.
     */
    private CheckableLinearLayout findCheckedDateView() {
        CheckableLinearLayout checked = null;
        for(int i=0; i<binding.dateList.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) binding.dateList.getChildAt(i);
            CheckableLinearLayout cLinearLayout = child.findViewById(R.id.date_linear_layout);
            if(cLinearLayout.isChecked()) {
                checked = cLinearLayout;
                break;
            }
        }
        return checked;
    }

    private void setupDateList() {
        buildDates();
        if (isFinishing()) return; // a listing's start could not be read
        // While the date list has focus, its own selection marks the chosen date. On losing focus
        // the selected cell is checked so it stays marked, and on regaining focus that check is
        // removed and the saved position is selected again.
        binding.dateList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) { //Gained focus
                    CheckableLinearLayout checked = findCheckedDateView();
                    if (checked != null) {
                        checked.setChecked(false);
                    }
                    // Posted so that the selection is restored on a later pass of the UI thread
                    // instead of inside the focus callback.
                    binding.dateList.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.dateList.setSelection(selectedDateIndex);
                        }
                    });
                } else { //Lost focus
                    CheckableLinearLayout checked = ((LinearLayout) binding.dateList.getSelectedView())
                            .findViewById(R.id.date_linear_layout);
                    checked.setChecked(true);
                    // Saved here so that the next focus gain can restore it.
                    selectedDateIndex = binding.dateList.getSelectedItemPosition();
                }
            }
        });

        binding.dateList.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The description is read in a post because the programme list's selection is only
                // valid after it takes focus.
                if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    // Only a key-down DPAD_DOWN is consumed; other keys return false and fall
                    // through to the list's default handling.
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                        binding.epgList.requestFocus();
                        binding.epgList.post(new Runnable() {
                            @Override
                            public void run() {
                                EpgTimeAndTitle currentTitle = ((EpgListAdapter) binding.epgList.getAdapter()).getEpgList().
                                        get(binding.epgList.getSelectedItemPosition());
                                viewModel.setEpgText(currentTitle.getDescription());
                            }
                        });
                        return true;
                    }
                }
                return false;
            }
        });
        // Rebuilds epgTitles for date i by scanning every listing and keeping those whose start
        // prefix equals that date's fullDate. Each kept row gets a time range built from the
        // "yyyy-MM-dd HH:mm:ss" start and end, e.g. 18:30:00 to 19:00:00 gives "06:30 PM-07:00
        // PM".
        binding.dateList.setOnItemSelectedListener(new TwoWayAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TwoWayAdapterView<?> twoWayAdapterView, View view, int i, long l) {
                epgTitles = new ArrayList<>();
                String selectedItemDate = dates.get(i).getFullDate();
                for(FullEpg epg: fullEpgCollection.getEpg_listings()) {
                    String date = epg.getStart().substring(0, 10);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    String time=null;
                    try {
                        // If either the start or the end fails to parse, time stays null and a
                        // matching row is still added, with a null time.
                        time = timeFormat.format(df.parse(epg.getStart()))
                                +"-"+timeFormat.format(df.parse(epg.getEnd()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if(selectedItemDate.equals(date)) {
                        EpgTimeAndTitle epgTimeAndTitle = new EpgTimeAndTitle(time,
                                epg.getTitle(), epg.getId(), Integer.parseInt(epg.getNow_playing()),
                                epg.getDescription());
                        epgTitles.add(epgTimeAndTitle);
                    }
                }
                // The adapter receives the new list reference and is then told to redraw.
                epgListAdapter.setEpgList(epgTitles);
                epgListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(TwoWayAdapterView<?> twoWayAdapterView) {
            }
        });

        DatesAdapter datesAdapter = new DatesAdapter(dates, this);
        binding.dateList.setAdapter(datesAdapter);
        binding.dateList.requestFocus();
        // Calls the selection listener directly for position 0, passing null for the view
        // arguments, so the first date's programmes load at start; the listener uses only the
        // position. dates is non-empty here because the listings are non-empty and buildDates did
        // not finish.
        binding.dateList.getOnItemSelectedListener().onItemSelected(null,null,0,0);
    }

    private void setupEpgList() {

        // Starts with the empty epgTitles list; content arrives only through the date list's
        // selection listener.
        epgListAdapter = new EpgListAdapter(epgTitles, getApplicationContext());
        binding.epgList.setAdapter(epgListAdapter);

        binding.epgList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(ignoreFirstSelection){
                    ignoreFirstSelection=false;
                    return;
                }
                // Reads from the adapter's current list, which holds the programmes of the
                // selected date.
                EpgTimeAndTitle currentTitle = ((EpgListAdapter) binding.epgList.getAdapter()).getEpgList().get(i);
                viewModel.setEpgText(currentTitle.getDescription());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.epgList.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only from the first row does up leave the list; further down it moves the
                    // selection as usual.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) { //Up
                        if (binding.epgList.getSelectedItemPosition() == 0) { //On top of the list
                            viewModel.setEpgText("");
                            binding.dateList.requestFocus();
                            return true;
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { //left/right arrow
                        binding.dateList.requestFocus();
                        viewModel.setEpgText("");
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void setupBackButton() {
        binding.backButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){ //Gained focus
                    // The button shows the green arrow while focused and the white arrow
                    // otherwise.
                    binding.backButton.setImageResource(R.drawable.arrow_left_green_squared);
                } else { //Lost Focus
                    binding.backButton.setImageResource(R.drawable.arrow_left_white_squared);
                }
                // This key listener is installed anew on every focus change, replacing the
                // previous one, so Down moves to the date list only after the button has gained or
                // lost focus once.
                binding.backButton.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                            if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){ //Down arrow
                                binding.dateList.requestFocus();
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupScrollArrows() {
        binding.dateList.setOnScrollListener(new TwoWayAbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(TwoWayAbsListView twoWayAbsListView, int i) {

            }

            @Override
            public void onScroll(TwoWayAbsListView twoWayAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The up and down arrows show when dates lie before the first or after the last
                // visible cell. For example, with 10 dates and 0..6
                // visible, only the down arrow shows.
                int first = binding.dateList.getFirstVisiblePosition();
                int last = binding.dateList.getLastVisiblePosition();
                if(first >0){
                    binding.scrollUpArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.scrollUpArrow.setVisibility(View.INVISIBLE);
                }

                // totalItemCount comes from the callback, while first and last are read from the
                // list itself.
                if(last < totalItemCount-1) {
                    binding.scrollDownArrow.setVisibility(View.VISIBLE);

                } else {
                    binding.scrollDownArrow.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
