/*
 * Static helpers that put remote or bundled animations and pictures into views, using Lottie for
 * animation URLs and assets and Glide for still images and GIFs. The engine is chosen either by
 * the arguments (a non-empty Lottie URL wins over a GIF URL) or by the lowercased URL's suffix
 * compared with three decoded constants. Most entry points pass work to a few workers:
 * loadAnimation and loadAnimationSimple go through setAnimationWithListeners, loadImageDefault
 * through loadImageSized, and loadRoundedImageDefault through loadRoundedImage. No state is kept
 * beyond the constants.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.app.StringCipher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片， 动画加载辅助类
 */
public class AnimationImageLoader {

    /**
     * Compared with the lowercased end of a URL in loadImageWithPlaceholder, loadRoundedImage and
     * loadImageSized to pick the GIF branch.
     */
    private static final String GIF_EXTENSION = StringCipher.decode("");
    /**
     * A URL ending in this suffix, after lowercasing, is handed to Lottie as a looping animation
     * in loadAnimationByExtension.
     */
    private static final String LOTTIE_SUFFIX = StringCipher.decode("");

    /**
     * Handled exactly like LOTTIE_SUFFIX in loadAnimationByExtension, so either suffix gives a
     * Lottie animation.
     */
    private static final String LOTTIE_ALT_SUFFIX = StringCipher.decode("");

    /**
     * Uses Lottie when lottieUrl is non-empty and otherwise has Glide load gifUrl into the same
     * view, which works because a LottieAnimationView is an ImageView. The callback is optional;
     * each path reports success or error to it. On the Lottie path a null view makes
     * setAnimationWithListeners return early, so the callback never fires.
     */
    public static void loadAnimationWithCallback(LottieAnimationView lottie, String lottieUrl,
                                                 String gifUrl, LoadCallback callback) {
        if (!TextUtils.isEmpty(lottieUrl)) {
            setAnimationWithListeners(lottie, lottieUrl, composition -> {
                if (callback != null) {
                    callback.success();
                }
            }, e -> {
                if (callback != null) {
                    callback.error();
                }
            });
        } else {
            // Priority.IMMEDIATE asks Glide to schedule this request ahead of lower-priority
            // requests.
            Glide.with(lottie.getContext()).load(gifUrl).priority(Priority.IMMEDIATE).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.error();
                    }
                    // Returning false lets Glide go on with its normal handling, so the view still
                    // gets the result; the listener only observes.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        callback.success();
                    }
                    return false;
                }
            }).into(lottie);
        }

    }

    /**
     * Same as loadAnimationWithCallback with no callback, so the outcome is not reported.
     */
    public static void loadAnimation(LottieAnimationView lottie, String lottieUrl,
                                     String gifUrl) {
        loadAnimationWithCallback(lottie, lottieUrl, gifUrl, null);
    }

    /**
     * 预取动画
     */
    public static void prefetchAnimation(String lottieUrl) {
        // The returned task is discarded; the call is made only for the side effect of starting
        // the load before the animation is needed.
        LottieCompositionFactory.fromUrl(AppContextProvider.getContext(), lottieUrl);
    }

    /**
     * 支持加载图片(带出错占位)
     */
    public static void loadImageWithPlaceholder(Context context, ImageView iv, String url, int placeHolder) {
        // An empty URL or a null view makes the call a silent no-op.
        if (TextUtils.isEmpty(url) || iv == null) {
            return;
        }
        // The URL is lowercased first, so the suffix test ignores case.
        if (url.toLowerCase().endsWith(GIF_EXTENSION)) {
            //加载Gif动画
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // The GIF branch keeps only the source data in the disk cache and sets no error or
            // fallback image, so placeHolder has no effect for GIFs.
            Glide.with(context).load(url).apply(requestOptions).into(iv);
        } else {
            //加载普通图片
            RequestOptions mOptions = new RequestOptions()
                    .error(placeHolder)
                    .fallback(placeHolder);

            // placeHolder is shown when the load fails.
            Glide.with(context).load(url).apply(mOptions).into(iv);
        }
    }

    /**
     * 加载圆角矩形图片
     */
    public static void loadRoundedImage(final Context context, final ImageView imageView,
                                        String imageUrl, int width, int height,
                                        boolean isCrop, final int defaultImgResId,
                                        float radius, RoundedCornersTransformation.CornerType cornerType) {
        // Returns quietly when the context, view or URL is null; an empty URL is still passed on
        // to Glide.
        if (context == null || imageView == null || imageUrl == null) {
            return;
        }
        width = width == 0 ? imageView.getWidth() : width;
        height = height == 0 ? imageView.getHeight() : height;

        // Cross-fade is enabled so the placeholder fades out while the loaded image fades in,
        // instead of the new image simply drawing over it.
        DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // The return values of these option calls are ignored; this works because a freshly built
        // RequestOptions changes itself in place.
        requestOptions.error(getDefaultPlaceholder());
        // The radius is cut to whole pixels, the margin is 0 so rounding starts at the bitmap
        // edge, and cornerType picks which corners are rounded.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation((int) radius,
                0, cornerType);
        // With isCrop, CenterCrop runs before rounding, so the corners are rounded on the cropped
        // bitmap rather than cropped away.
        if (isCrop) {
            requestOptions.transform(new MultiTransformation<>(new CenterCrop(), transformation));
        } else {
            requestOptions.transform(transformation);
        }

        //判断是Gif动画还是普通图片
        if (imageUrl.toLowerCase().endsWith(GIF_EXTENSION)) {
            // A value of -1 means no custom placeholder, and default_img96 is used instead; the
            // same rule applies in the non-GIF branch.
            if (defaultImgResId != -1) {
                requestOptions.placeholder(defaultImgResId);
            } else {
                requestOptions.placeholder(getDefaultPlaceholder());
            }
            //加载Gif动画
            Glide.with(context).asGif().load(imageUrl).apply(requestOptions).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .into(new ImageViewTarget<GifDrawable>(imageView) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        protected void setResource(@Nullable GifDrawable resource) {
                            // Glide passes null here when the target is cleared, which empties the
                            // view; a GIF that arrives is started at once.
                            imageView.setImageDrawable(resource);
                            if (resource != null) {
                                resource.start();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            super.onResourceReady(resource, transition);

                        }
                    });
        } else {
            //加载普通图片
            if (defaultImgResId != -1) {
                requestOptions.placeholder(defaultImgResId);
            } else {
                requestOptions.placeholder(getDefaultPlaceholder());
            }
            // The non-GIF branch uses DrawableImageViewTarget, which sets the drawable on the
            // view; its overrides only pass the call to the base class.
            Glide.with(context)
                    .asDrawable()
                    .load(imageUrl)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .into(new DrawableImageViewTarget(imageView) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable result) {
                            super.onLoadFailed(result);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                        }
                    });
        }
    }

    /**
     * Runs on a worker thread through ThreadUtils2, opens the URL itself and chooses how to play
     * the animation from the response's Content-Type.
     */
    private static void loadAnimationFromNetwork(final LottieAnimationView animationView, final String url) {
        ThreadUtils2.submitToWorkerAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    URL netUrl = new URL(url);

                    final HttpURLConnection urlConnection = (HttpURLConnection) netUrl.openConnection();
                    urlConnection.setRequestMethod(StringCipher.decode(""));
                    urlConnection.connect();

                    // If there is an error stream or a status other than 200, the task ends
                    // without touching the view.
                    if (urlConnection.getErrorStream() != null) {
                        return;
                    }
                    if (urlConnection.getResponseCode() != 200) {
                        return;
                    }

                    String contentType = urlConnection.getContentType();
                    // Content-Type matching the first decoded marker is read as a zip and parsed
                    // by Lottie; matching the second makes Lottie fetch the URL again on its own.
                    if (contentType.contains(StringCipher.decode(""))) {
                        InputStream inputStream = urlConnection.getInputStream();
                        ZipInputStream zipInputStream = new ZipInputStream(inputStream);

                        // A null cache key keeps this composition out of Lottie's cache.
                        LottieCompositionFactory.fromZipStream(zipInputStream, null).addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition result) {
                                animationView.setComposition(result);
                                animationView.setRepeatCount(LottieDrawable.INFINITE);
                                animationView.playAnimation();

                                // The streams and connection are closed only once the composition
                                // has arrived, because Lottie reads the zip stream on its own
                                // thread; closing them earlier could cut that read short.
                                try {
                                    zipInputStream.close();
                                    inputStream.close();
                                    urlConnection.disconnect();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (contentType.contains(StringCipher.decode(""))) {
                        // This branch does not read the opened stream: Lottie downloads the URL
                        // again, and the connection is dropped right away.
                        animationView.setAnimationFromUrl(url);
                        animationView.setRepeatCount(LottieDrawable.INFINITE);
                        animationView.playAnimation();
                        urlConnection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the asset synchronously on the calling thread. It sets no repeat count, so the
     * animation keeps the view's current setting. Any exception is printed and swallowed, and the
     * view is left as it was.
     */
    public static void loadAnimationFromAssets(LottieAnimationView lottieAnimationView, String name) {
        try {
            Context context = AppContextProvider.getContext();
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(context, name);
            lottieAnimationView.setComposition(result.getValue());
            lottieAnimationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据路径加载指定路径的动画或者gif图
     */
    public static void loadAnimationByExtension(Context context, LottieAnimationView iv, String url) {
        // An empty URL or a null view makes the call a no-op.
        if (TextUtils.isEmpty(url) || iv == null) {
            return;
        }
        // Both Lottie suffixes lead to the same looping playback. Any other URL is treated as an
        // image and goes to loadImageDefault with no size override.
        if (url.toLowerCase().endsWith(LOTTIE_SUFFIX)) {
            iv.setAnimationFromUrl(url);
            iv.setRepeatCount(LottieDrawable.INFINITE);
            iv.playAnimation();

        } else if (url.toLowerCase().endsWith(LOTTIE_ALT_SUFFIX)) {
            iv.setAnimationFromUrl(url);
            iv.setRepeatCount(LottieDrawable.INFINITE);
            iv.playAnimation();
        } else {
            loadImageDefault(context, iv, url);
        }
    }

    public static void loadImageSized(Context context, final ImageView iv, String url, final int width, final int height) {
        // Glide is bound to the Activity found from the context, so the request follows that
        // Activity's lifecycle; if no Activity can be found, nothing is loaded.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || iv == null) {
            return;
        }
        if (url.toLowerCase().endsWith(GIF_EXTENSION)) {
            //加载Gif动画
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            // The size override applies only when both sizes are positive. For example, 200×0 is
            // ignored entirely, as are the zeros that loadImageDefault passes.
            if (width > 0 && height > 0) {
                requestOptions.override(width, height);
            }
            Glide.with(activity).load(url).apply(requestOptions).into(iv);
        } else {
            //加载普通图片
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();

            if (width > 0 && height > 0) {
                requestOptions.override(width, height);
            }
            Glide.with(activity).load(url).apply(requestOptions).into(iv);
        }
    }

    public static void loadAnimationSimple(LottieAnimationView lottie, String lottieUrl) {
        // No listeners are given, so success or failure is not reported.
        setAnimationWithListeners(lottie, lottieUrl, null, null);
    }

    public static void loadRoundedImageDefault(Context context, ImageView iv,
                                               String imageUrl) {
        // Zero sizes, no crop, radius 0 (which leaves the corners square) and the standard
        // placeholder.
        loadRoundedImage(context, iv, imageUrl, 0, 0, false, getDefaultPlaceholder(), 0, RoundedCornersTransformation.CornerType.ALL);
    }

    @DrawableRes
    private static int getDefaultPlaceholder() {
        // The shared placeholder and error drawable for the rounded-image paths.
        return com.obraren.business.R.drawable.default_img96;
    }

    /**
     * 普通图片的加载
     *
     * @param context，传入Activity
     */
    public static void loadImageDefault(Context context, ImageView iv, String url) {
        loadImageSized(context, iv, url, 0, 0);
    }

    /**
     * Returns early on an empty URL or a null view. The failure listener replaces any earlier one
     * on the view, while the loaded listener is added to the view's set rather than replacing
     * earlier ones, so repeated calls on one view gather listeners.
     */
    public static void setAnimationWithListeners(LottieAnimationView lottie, String lottieUrl, LottieOnCompositionLoadedListener loadedListener, LottieListener<Throwable> listener) {
        if (TextUtils.isEmpty(lottieUrl) || lottie == null) {
            return;
        }
        lottie.setAnimationFromUrl(lottieUrl);
        if (listener != null) {
            lottie.setFailureListener(listener);
        }
        if (loadedListener != null) {
            lottie.addLottieOnCompositionLoadedListener(loadedListener);
        }
        // An INFINITE repeat count makes the animation loop without end.
        lottie.setRepeatCount(LottieDrawable.INFINITE);
        lottie.playAnimation();
    }
}
