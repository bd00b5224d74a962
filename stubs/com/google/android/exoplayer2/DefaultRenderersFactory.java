// Stands in for ExoPlayer 2.5's DefaultRenderersFactory, which no registry serves: only the members the app calls.
// The renderers are, in order: video, audio, text, metadata; their index is the renderer index.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class DefaultRenderersFactory {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtensionRendererMode {
    }

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private final Context context;
    private final int extensionRendererMode;

    public DefaultRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, @ExtensionRendererMode int extensionRendererMode) {
        this.context = context;
        this.extensionRendererMode = extensionRendererMode;
    }

    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextRenderer.Output textRendererOutput, MetadataRenderer.Output metadataRendererOutput) {
        ArrayList<Renderer> renderers = new ArrayList<>();
        // Video and audio are empty BaseRenderers that render nothing, unlike in ExoPlayer, whose
        // factory builds MediaCodec renderers for them. This stub also ignores the DRM session
        // manager argument.
        renderers.add(new BaseRenderer(C.TRACK_TYPE_VIDEO) {
        });
        // This player plays no sound, so its audio renderer has no samples for buildAudioProcessors()' processors.
        renderers.add(new BaseRenderer(C.TRACK_TYPE_AUDIO) {
        });
        buildTextRenderers(context, textRendererOutput, eventHandler.getLooper(), extensionRendererMode, renderers);
        renderers.add(new MetadataRenderer(metadataRendererOutput, eventHandler.getLooper()));
        return renderers.toArray(new Renderer[renderers.size()]);
    }

    protected void buildTextRenderers(Context context, TextRenderer.Output output, Looper outputLooper, @ExtensionRendererMode int extensionRendererMode, ArrayList<Renderer> out) {
        out.add(new TextRenderer(output, outputLooper));
    }

    protected AudioProcessor[] buildAudioProcessors() {
        return new AudioProcessor[0];
    }
}
