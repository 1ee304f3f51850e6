/*
 * Plays a list of songs with lyrics, where the title, lyric text, still image, three GIF layers
 * and raw audio of one song all sit at the same currentIndex in the ContentCatalog arrays.
 * onCreate reads the start index from the intent, creates the MediaPlayer and wires the
 * play/pause, next and prev buttons. Next and prev taps go through an ad network chosen by remote
 * config, counting taps in clickCount and showing an interstitial every adInterval taps; the song
 * then changes either at once or from the ad's close or failure callback. When a song ends,
 * playNextLooped advances to the next one, wrapping to the first after the last.
 */
package com.dorlerel.laguanakislami;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.d.h0;

import com.kidoz.sdk.api.KidozInterstitial;
import com.kidoz.sdk.api.ui_views.interstitial.BaseInterstitial;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LaguLiriks extends BaseActivity implements View.OnClickListener {
    private static final String LOG_TAG = null;
    Runnable progressUpdater;
    Handler handler;
    Context appContext;
    ImageView playPauseButton, prevButton;
    TextView headingView, lyricsView;
    ImageView nextButton, landImage;
    /**
     * When true, playNextLooped changes the audio but leaves the title, lyrics and images showing
     * the old song.
     */
    boolean updatesPaused = false;
    /**
     * Parallel per-song resource arrays indexed by currentIndex; songCount comes from songResIds,
     * so the image, title, lyric and GIF arrays must be at least that long.
     */
    ContentCatalog songData = new ContentCatalog();
    private int songCount;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the current song, from 0 to songCount - 1 while a song is shown; every view update
     * and player creation reads it.
     */
    int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.liriknewest);
        loadBanner();
        initPromoAds();
        appContext = getApplicationContext();

        Bundle extras = getIntent().getExtras();
        // The caller's list position picks the first song; Bundle.getInt returns 0 when the key is
        // absent.
        currentIndex = extras.getInt("position");
        headingView = findViewById(R.id.heading);
        lyricsView = (TextView) findViewById(R.id.songyrics);
        landImage = findViewById(R.id.land);
        playPauseButton = findViewById(R.id.playpause);
        nextButton = findViewById(R.id.nextBtn);
        prevButton = findViewById(R.id.prevBtn);

        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        landImage.setImageResource(songData.landImageIds[currentIndex]);
        headingView.setText(songData.titleIds[currentIndex]);
        lyricsView.setText(songData.lyricIds[currentIndex]);
        songCount = songData.songResIds.length;
        // Dims and disables next or prev when the starting index is already the last or the first
        // song.
        updateNextButton();
        updatePrevButton();
        handler = new Handler();

        // MediaPlayer.create returns an already prepared player, and a new player is not playing,
        // so the start branch below runs and the button shows pause.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), songData.songResIds[currentIndex]);
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            playPauseButton.setImageResource(R.drawable.pause_btn);

        } else {
            mediaPlayer.pause();
            playPauseButton.setImageResource(R.drawable.play_btn);

        }

        // Auto-play next song
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion advances with wraparound, so after the last song playback continues
                // from the first.
                playNextLooped();
            }
        });

        // Initialize ad interval from config
        String klikLiriksValue = BaseActivity.remoteConfig.getString("klik_liriks");
        // The interval is the modulus for clickCount in both navigation paths: "3" means an ad on
        // every third tap. A non-numeric value makes parseInt throw, and 0 makes the modulo throw
        // ArithmeticException.
        adInterval = Integer.parseInt(klikLiriksValue);


        //GIFs
        loadGifImages();

        initAds();

        // Load interstitial ads based on remote config
        loadInterstitialByConfig();


    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The middle GIF also sends its taps here through loadGifImages, but its id matches no
        // case, so those taps do nothing.
        switch (v.getId()) {
            case R.id.playpause:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPauseButton.setImageResource(R.drawable.play_btn);

                } else {
                    mediaPlayer.start();
                    playPauseButton.setImageResource(R.drawable.pause_btn);

                }
                break;
            case R.id.nextBtn:

                goNextWithAd();
                break;
            case R.id.prevBtn:

                goPrevWithAd();

                break;


        }
    }

    private void goNextWithAd() {
        // The remote config key picks the ad network; a value other than admob, iron or kidoz
        // matches no case, so the tap neither counts nor changes the song.
        String mediationType = BaseActivity.remoteConfig.getString("next_lirik_21");

        switch (mediationType) {
            case "admob":


                // clickCount is shared with goPrevWithAd and incremented before the test: with
                // adInterval 3, the taps next, prev, next give counts 1, 2 and 3, so the third tap
                // shows an ad instead of moving at once.
                if (++clickCount % adInterval == 0) {
                    showAdmobNextAd();
                } else {
                    playNextSong();
                }
                break;

            case "iron":
                if (++clickCount % adInterval == 0) {
                    showIronNextAd();
                } else {
                    playNextSong();
                }
                break;

            case "kidoz":
                if (++clickCount % adInterval == 0) {
                    showKidozNextAd();
                } else {
                    playNextSong();
                }
                break;
        }


    }

    /**
     * With an ad loaded, the song changes only later in onAdmobAdClosed; nextAfterAd tells that
     * method which way to move.
     */
    private void showAdmobNextAd() {
        if (admobInterstitial != null) {
            nextAfterAd = true;
            admobInterstitial.show(this);
        } else {
            playNextSong(); // Fallback if ad not loaded
        }
    }

    /**
     * If the ad is not loaded yet, this call only starts loading. The listener attached below is
     * what changes the song, on close, failed load or no offers, and each of those paths also
     * replaces kidozAd with a fresh instance that is loading.
     */
    private void showKidozNextAd() {
        if (!kidozAd.isLoaded()) {
            kidozAd.loadAd();
        } else {
            kidozAd.show();
        }
        kidozAd.setOnInterstitialEventListener(new BaseInterstitial.IOnInterstitialEventListener() {
            @Override
            public void onReady() {
                // Ad ready callback
            }

            @Override
            public void onLoadFailed() {
                playNextSong();
                loadKidozInterstitial();
            }

            @Override
            public void onOpened() {
                // Ad opened callback
            }

            @Override
            public void onClosed() {
                playNextSong();
                loadKidozInterstitial();
            }

            @Override
            public void onNoOffers() {
                playNextSong();
                loadKidozInterstitial();
            }
        });
    }

    /**
     * Calls h0.q and then h0.m with a listener whose i, a and g overrides each step back one song;
     * i and q also call h0.h, and the other overrides are empty.
     */
    private void showIronPrevAd() {
        h0.q();
        h0.m(new c.e.d.s1.l() {
            @Override
            public void i() {
                playPreviousSong();
                h0.h();
            }

            @Override
            public void a(c.e.d.p1.c_2 placement) {
                playPreviousSong();
            }

            @Override
            public void g(c.e.d.p1.c_2 placement) {
                playPreviousSong();
            }

            @Override
            public void c() {

            }

            @Override
            public void j() {

            }

            @Override
            public void m() {

            }

            @Override
            public void q() {
                h0.h();
            }

        });
    }

    private void goPrevWithAd() {
        // Mirrors goNextWithAd with its own config key and shares clickCount with it, so taps in
        // both directions count toward the same interval.
        String mediationType = BaseActivity.remoteConfig.getString("prev_lirik_21");

        switch (mediationType) {
            case "admob":


                if (++clickCount % adInterval == 0) {
                    showAdmobPrevAd();
                } else {
                    playPreviousSong();
                }
                break;

            case "iron":
                if (++clickCount % adInterval == 0) {
                    showIronPrevAd();
                } else {
                    playPreviousSong();
                }
                break;

            case "kidoz":
                if (++clickCount % adInterval == 0) {
                    showKidozPrevAd();
                } else {
                    playPreviousSong();
                }
                break;
        }
    }

    /**
     * Clearing nextAfterAd makes onAdmobAdClosed step back rather than forward once this ad
     * closes.
     */
    private void showAdmobPrevAd() {
        if (admobInterstitial != null) {
            nextAfterAd = false;
            admobInterstitial.show(this);
        } else {
            playPreviousSong(); // Fallback if ad not loaded
        }
    }

    /**
     * Picks the move from nextAfterAd, which showAdmobNextAd sets to true and showAdmobPrevAd sets
     * to false just before showing.
     */
    @Override
    void onAdmobAdClosed() {
        if (nextAfterAd) {
            playNextSong();
        } else {
            playPreviousSong();
        }
    }

    /**
     * Same flow as showKidozNextAd, but every listener path steps back one song.
     */
    private void showKidozPrevAd() {
        if (!kidozAd.isLoaded()) {
            kidozAd.loadAd();
        } else {
            kidozAd.show();
        }
        kidozAd.setOnInterstitialEventListener(new BaseInterstitial.IOnInterstitialEventListener() {
            @Override
            public void onReady() {
                // Ad ready callback
            }

            @Override
            public void onLoadFailed() {
                playPreviousSong();
                loadKidozInterstitial();
            }

            @Override
            public void onOpened() {
                // Ad opened callback
            }

            @Override
            public void onClosed() {
                playPreviousSong();
                loadKidozInterstitial();
            }

            @Override
            public void onNoOffers() {
                playPreviousSong();
                loadKidozInterstitial();
            }
        });
    }

    /**
     * Stops and releases the player and clears the field, so a second call does nothing; both
     * callers create a new player right after.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * At the last index, for example 9 of 10 songs, next is drawn at half opacity and made
     * unclickable; any other index restores it.
     */
    private void updateNextButton() {
        if (currentIndex == songCount - 1) {
            nextButton.setAlpha(0.5f);
            nextButton.setClickable(false);
        } else {
            nextButton.setAlpha(1.0f);
            nextButton.setClickable(true);
        }
    }

    /**
     * Same as updateNextButton, but for index 0 and the prev button.
     */
    private void updatePrevButton() {
        if (currentIndex == 0) {
            prevButton.setAlpha(0.5f);
            prevButton.setClickable(false);
        } else {
            prevButton.setAlpha(1.0f);
            prevButton.setClickable(true);
        }
    }


    /**
     * Frees the player's native resources before super.onDestroy; the field is nulled so nothing
     * uses the released object afterwards.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
        // Destroying Ironsource Ad
        if (BaseActivity.bannerMediation.equals("iron")) {
            h0.b(ironBanner);
        }


    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        handler.removeCallbacks(progressUpdater);
        super.onResume();
        // bannerAd may be null, so both onPause and onResume check it before pausing or resuming.
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Destroying Ironsource Ad
        if (BaseActivity.bannerMediation.equals("iron")) {
            h0.b(ironBanner);
        }

        handler.removeCallbacks(progressUpdater);


    }

    /**
     * Unlike playNextSong, this reuses the existing player. reset returns it to the idle state,
     * setDataSource takes the raw resource's offset and length inside the APK file, and prepare
     * loads synchronously before start. The modulo wraps the index, for example with 5 songs index
     * 4 becomes 0.
     */
    public void playNextLooped() {
        // Advance to the next song, wrapping around to the first one after the last
        currentIndex = (currentIndex + 1) % songCount;
        updateNextButton();
        updatePrevButton();

        // Attempt to load the audio resource
        AssetFileDescriptor afd = appContext.getResources().openRawResourceFd(songData.songResIds[currentIndex]);
        try {
            // Reset the media player
            mediaPlayer.reset();
            // Prepare the media player
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Close the audio file
            afd.close();
        } catch (IllegalArgumentException e) {
            // A failure is only logged; the views below still switch to the new index even when
            // the player did not start.
            Log.e(LOG_TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
        if (!updatesPaused) {
            headingView.setText(songData.titleIds[currentIndex]);
            lyricsView.setText(songData.lyricIds[currentIndex]);
            landImage.setImageResource(songData.landImageIds[currentIndex]);
            loadGifImages();

        }
    }

    private void playNextSong() {
        // The index moves before the range check, so the button states follow the new index. The
        // buttons are unclickable at the ends from the start, so a tap never moves past them.
        currentIndex++;
        updateNextButton();
        updatePrevButton();
        // The old player is released before MediaPlayer.create, so its resources are freed before
        // a new player is built; the new song loads only when the index is inside the list.
        releasePlayer();

        if (currentIndex >= 0 && currentIndex < songCount) {
            landImage.setImageResource(songData.landImageIds[currentIndex]);
            loadGifImages();
            headingView.setText(songData.titleIds[currentIndex]);
            lyricsView.setText(songData.lyricIds[currentIndex]);
            mediaPlayer = MediaPlayer.create(this, songData.songResIds[currentIndex]);
            mediaPlayer.start();

            // Auto play next on completion
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Each new player needs its own completion listener, because the listener set in
                // onCreate belonged to the released player.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNextLooped();
                }
            });
        }
    }

    private void playPreviousSong() {
        // Mirror of playNextSong one step back; completion still moves forward through
        // playNextLooped.
        currentIndex--;
        updateNextButton();
        updatePrevButton();
        releasePlayer();

        if (currentIndex >= 0 && currentIndex < songCount) {
            landImage.setImageResource(songData.landImageIds[currentIndex]);
            loadGifImages();
            headingView.setText(songData.titleIds[currentIndex]);
            lyricsView.setText(songData.lyricIds[currentIndex]);
            mediaPlayer = MediaPlayer.create(this, songData.songResIds[currentIndex]);
            mediaPlayer.start();

            // Auto play next on completion
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNextLooped();
                }
            });
        }
    }



    private void loadKidozInterstitial() {
        // Replaces kidozAd with a new instance and starts loading it; the next show call attaches
        // its listener to this new instance.
        kidozAd = new KidozInterstitial(this, KidozInterstitial.AD_TYPE.INTERSTITIAL);
        kidozAd.loadAd();
    }

    private void showIronNextAd() {
        // Same as showIronPrevAd, but each override that changes the song steps forward.
        h0.q();
        h0.m(new c.e.d.s1.l() {
            @Override
            public void i() {
                playNextSong();
                h0.h();
            }

            @Override
            public void a(c.e.d.p1.c_2 placement) {
                playNextSong();
            }

            @Override
            public void g(c.e.d.p1.c_2 placement) {
                playNextSong();
            }

            @Override
            public void c() {

            }

            @Override
            public void j() {

            }

            @Override
            public void m() {

            }

            @Override
            public void q() {
                h0.h();
            }

        });
    }

    /**
     * Loads the three GIF layers for currentIndex; a missing resource or read error is printed,
     * and that view keeps its previous drawable.
     */
    public void loadGifImages() {
        GifImageView middleAnimationGif = (GifImageView) findViewById(R.id.animTengah);
        middleAnimationGif.setOnClickListener(this);
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), songData.middleGifIds[currentIndex]);
            middleAnimationGif.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        GifImageView backgroundGif = (GifImageView) findViewById(R.id.bg);
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), songData.backgroundGifIds[currentIndex]);
            backgroundGif.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        GifImageView groundGif = (GifImageView) findViewById(R.id.tanahTengah);

        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), songData.groundGifIds[currentIndex]);
            groundGif.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
