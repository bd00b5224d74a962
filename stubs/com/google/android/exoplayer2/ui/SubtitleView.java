// Stands in for ExoPlayer 2.5's SubtitleView, which no registry serves: only the members the app calls.
// A TextView showing the current cues' text, one line each.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;

import java.util.List;

public class SubtitleView extends TextView implements TextRenderer.Output {

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        for (Cue cue : cues) {
            if (text.length() > 0) text.append('\n');
            // Cue position and style are dropped, unlike ExoPlayer's view.
            text.append(cue.text);
        }
        setText(text);
    }
}
