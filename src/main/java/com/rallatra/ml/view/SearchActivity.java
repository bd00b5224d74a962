/*
 * Filters live streams as the user types and returns the chosen one to the caller. Each text
 * change asks the view model for the streams matching the text as a prefix and replaces the grid
 * adapter with the result, showing nothing for empty input. Clicking a result puts that LiveStream
 * into a bundle under "channel", adds the bundle to the result intent as "channelBundle", sets
 * RESULT_OK and finishes. The back image finishes without setting a result.
 */
package com.rallatra.ml.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.rallatra.ml.R;
import com.rallatra.ml.adapter.SearchAdapter;
import com.rallatra.ml.databinding.ActivitySearchBinding;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.viewmodel.SearchViewModel;

import java.util.SortedMap;
import java.util.TreeMap;

public class SearchActivity extends AppCompatActivity {

    ActivitySearchBinding binding;
    SearchViewModel viewModel;
    TreeMap<String, LiveStream> allStreams;
    SortedMap<String, LiveStream> filteredStreams;
    SearchAdapter resultsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SearchViewModel(getApplicationContext());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        filteredStreams = new TreeMap<String, LiveStream>();
        allStreams = new TreeMap<String, LiveStream>(String.CASE_INSENSITIVE_ORDER);

        // Filtering uses the map returned by getAllLiveStreams, with whatever ordering that map
        // has.
        allStreams = viewModel.getAllLiveStreams();

        setupBackButton();
        setupSearchInput();
        setupResultClick();
    }

    private void setupBackButton() {
        binding.imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){ //Gained focus
                    binding.imageView.setImageResource(R.drawable.arrow_left_green_squared);
                } else { //Lost Focus
                    binding.imageView.setImageResource(R.drawable.arrow_left_white_squared);
                }
            }
        });

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void setupSearchInput() {
        binding.editText.requestFocus();
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A new adapter is built on every text change; how prefixes match is decided by
                // filterByPrefix.
                filteredStreams = viewModel.filterByPrefix(allStreams, charSequence.toString());
                // For empty input the filtered result is discarded and an empty map is shown, so
                // the grid clears.
                if(charSequence.length() == 0) {//If input field is empty
                    filteredStreams = new TreeMap<>();
                }

                resultsAdapter = new SearchAdapter(filteredStreams, SearchActivity.this);
                binding.gridView.setAdapter(resultsAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void setupResultClick() {
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is resolved through resultsAdapter, the adapter built for the latest
                // text, which is the one the grid shows.
                LiveStream stream = resultsAdapter.getStreamAt(i);
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channel", stream);
                resultIntent.putExtra("channelBundle", bundle);

                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        binding.gridView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // From the results grid, back moves focus to the search field instead of
                    // closing the screen.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) { //Back button pressed
                        binding.editText.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
