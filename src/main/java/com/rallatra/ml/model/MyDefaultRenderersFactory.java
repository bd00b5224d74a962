/*
 * Customizes ExoPlayer's default renderer factory. Text renderers are always built with extension
 * renderers enabled, and audio runs through a single GVR audio processor in place of the default
 * chain. Renderer creation itself passes straight to the superclass.
 */
package com.rallatra.ml.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.ext.gvr.GvrAudioProcessor;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;

public class MyDefaultRenderersFactory extends DefaultRenderersFactory {

    public MyDefaultRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, @ExtensionRendererMode int extensionRendererMode) {
        super(context, drmSessionManager, extensionRendererMode);
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextRenderer.Output textRendererOutput, MetadataRenderer.Output metadataRendererOutput) {
        // Plain delegation; the superclass calls the overridden builders below while it assembles
        // the array.
        return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput);
    }

    @Override
    protected void buildTextRenderers(Context context, TextRenderer.Output output, Looper outputLooper, @ExtensionRendererMode int extensionRendererMode, ArrayList<Renderer> out) {
        // The incoming extensionRendererMode is ignored and EXTENSION_RENDERER_MODE_ON is passed
        // instead, so extension text renderers are built whenever available.
        super.buildTextRenderers(context, output, outputLooper, EXTENSION_RENDERER_MODE_ON, out);
    }

    @Override
    protected AudioProcessor[] buildAudioProcessors() {
        // Returns one GvrAudioProcessor, so the audio renderers get this processor in place of the
        // superclass's list.
        return new AudioProcessor[]{new GvrAudioProcessor()};
    }
}
