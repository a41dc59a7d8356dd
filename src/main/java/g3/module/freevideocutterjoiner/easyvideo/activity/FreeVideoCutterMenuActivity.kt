/*
 * Runs a splash animation and then shows a menu of video tools, handing every tap to a
 * MenuOnListenerImageInterface that a subclass registers with setOnListener. onCreate sets a
 * full-screen layout and reads the screen size, since every size and offset below is derived from
 * it. It then starts the splash, wires the gallery list and click targets in initView, and 3000 ms
 * later reveals the menu and sizes its header. Permission results are routed through
 * MenuPermissionApp, whose callback runs the subclass hook onNextPermission and then fills the
 * gallery from a folder under Pictures.
 */
package g3.module.freevideocutterjoiner.easyvideo.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.github.florent37.viewanimator.ViewAnimator

import g3.module.freevideocutterjoiner.easyvideo.R
import g3.module.freevideocutterjoiner.easyvideo.appinterface.MenuOnListenerImageInterface
import g3.module.freevideocutterjoiner.easyvideo.utils.FreeVideoCutterAppUtil
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuConstant
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuPermissionApp
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuUtils
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuUtilsFile
import g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.adapter.MenuGalleryAdapter
import g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.entities.ModelItemGallery

import java.io.File

/**
 * This activity is the single click listener for every menu view; onClick tells them apart by
 * comparing the tapped view with each one.
 */
abstract class FreeVideoCutterMenuActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Screen size in pixels, zero until onCreate fills it in; both animationSplash and initView
     * read it.
     */
    private var mWidthScreen = 0
    private var mHeightScreen = 0
    private var mMenuPermissionApp: MenuPermissionApp? = null
    /**
     * Logo bitmap size, set by animationBgCircleSplash and read by animationLogo, so the
     * background step must run first.
     */
    private var mNewHeight = 0f
    private var mNewWidth = 0
    /**
     * Null until a subclass registers a listener; every forward uses ?., so taps before that only
     * play their press animation.
     */
    var mOnListener: MenuOnListenerImageInterface? = null
    /**
     * The adapter holds this same list, so getGallery changes it in place rather than replacing
     * it.
     */
    private val mListModelItemGallery = java.util.ArrayList<ModelItemGallery>()
    private var mMenuGalleryAdapter: MenuGalleryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.g3_free_video_cutter_activity_menu)
        // The lambda runs whenever MenuPermissionApp invokes it: the subclass hook first, then the
        // gallery reload.
        mMenuPermissionApp = MenuPermissionApp(this,  {
            onNextPermission()
            // The folder is the external storage root plus Pictures/G3Gif/Abc; with a root of
            // /storage/emulated/0 this gives /storage/emulated/0/Pictures/G3Gif/Abc.
            val path = (Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "G3Gif" + "/" + "Abc")
            getGallery(path)
        })
        // These must be read before animationSplash and initView; read any later, the sizes
        // computed there would come out as zero.
        mWidthScreen = FreeVideoCutterAppUtil().getScreenWidth(this)
        mHeightScreen = FreeVideoCutterAppUtil().getScreenHeight(this)
        animationSplash()
        initView()
        // Reveal the menu once the splash animation has played
        Handler(Looper.getMainLooper()).postDelayed({
            // At 3000 ms both splash phases have finished: the first runs from 0 to 1000 ms and
            // the second from 1200 to 2200 ms.
            val g3FreeVideoCutterScrollMenu = findViewById<RelativeLayout>(R.id.g3FreeVideoCutterScrollMenu)
            g3FreeVideoCutterScrollMenu.visibility = View.VISIBLE
            // The header is sized only here, after the menu becomes visible, not in onCreate.
            initViewHeader()
        }, 3000)
    }

    private fun initViewHeader() {
        val g3FreeVideoCutterIvBgHeader = findViewById<ImageView>(R.id.g3FreeVideoCutterIvBgHeader)
        // The header image height is about 55.7% of the screen width, 601 px on a 1080 px wide
        // screen.
        g3FreeVideoCutterIvBgHeader.layoutParams.height = (mWidthScreen * 0.55679f).toInt()

        val g3FreeVideoCutterCreateVideo = findViewById<ImageView>(R.id.g3FreeVideoCutterCreateVideo)
        // The create button is a square whose side is 47% of the screen width, 507 px at 1080.
        g3FreeVideoCutterCreateVideo.layoutParams.width = (mWidthScreen * 0.47f).toInt()
        g3FreeVideoCutterCreateVideo.layoutParams.height = (mWidthScreen * 0.47f).toInt()

        // The button is pushed down by a quarter of the screen width, 270 px at 1080, with the
        // other three margins at zero.
        FreeVideoCutterAppUtil().setMargins(findViewById(R.id.g3FreeVideoCutterCreateVideo), 0, (mWidthScreen * 0.25f).toInt(), 0, 0)
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
     * thread that has one, such as the main thread; the other delays in this class name the main
     * Looper explicitly.
     */
    fun delayTime(data: () -> Unit, time: Long) {
        Handler().postDelayed({ data() }, time)
    }

    /**
     * Subclass hook, run inside the permission callback before the gallery is loaded.
     */
    abstract fun onNextPermission()

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to the helper along with this activity; before onCreate the helper
        // is null and the call does nothing.
        mMenuPermissionApp?.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    fun setOnListener(callback: MenuOnListenerImageInterface) {
        this.mOnListener = callback
    }

    /**
     * Does nothing until onCreate has created the permission helper.
     */
    fun requestPermission() {
        mMenuPermissionApp?.requestPermission(this)
    }

    /**
     * Order matters: animationBgCircleSplash sets mNewWidth and mNewHeight, which animationLogo
     * passes to Glide as the target size.
     */
    private fun animationSplash() {
        animationBgCircleSplash()
        animationLogo()
    }

    private fun animationLogo() {
        // The logo is decoded at the screen width by width / 1.28, 1080 by 843 px. Failure and
        // clearing are ignored, so on error the view keeps whatever it showed before.
        Glide.with(this).asBitmap().load(R.drawable.g3_free_video_cutter_logo_app).override(mNewWidth, mNewHeight.toInt()).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    findViewById<ImageView>(R.id.g3FreeVideoCutterIvLogo).setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {}

            })
    }

    private fun animationBgCircleSplash() {
        mNewWidth = mWidthScreen
        // For a 1080 px width this gives 843.75, which animationLogo truncates to 843.
        mNewHeight = mNewWidth / 1.28f

        // Circle bitmap sizes in dp, converted to pixels, so the circles look the same size at any
        // screen density.
        val heightCircleSplash1 = FreeVideoCutterAppUtil().dpToPx(76f, this).toInt()
        val heightCircleSplash2 = FreeVideoCutterAppUtil().dpToPx(80f, this).toInt()
        val heightCircleSplash3 = FreeVideoCutterAppUtil().dpToPx(40f, this).toInt()

        // The logo container starts half the width across and a quarter of the height down, 540
        // and 480 px on a 1080 by 1920 screen.
        FreeVideoCutterAppUtil().setMargins(findViewById(R.id.g3FreeVideoCutterRlLogo), mWidthScreen / 2, mHeightScreen / 4, 0, 0)
        // With a duration of 1 ms, this places circle 3 at a quarter of the height down and a
        // quarter of the width left almost at once. The main animation below then starts from that
        // offset.
        ViewAnimator.animate(findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle3)).translationY(0f, mHeightScreen / 4f)
            .translationX(0f, mWidthScreen / -4f).duration(1).start()

        // Each circle bitmap is decoded at a fixed square size and set straight into its ImageView
        // when ready.
        Glide.with(this).asBitmap().load(R.drawable.g3_free_video_cutter_circle1).override(heightCircleSplash1, heightCircleSplash1).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle1).setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {}

            })

        Glide.with(this).asBitmap().load(R.drawable.g3_free_video_cutter_circle2).override(heightCircleSplash2, heightCircleSplash2).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle2).setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {}

            })

        Glide.with(this).asBitmap().load(R.drawable.g3_free_video_cutter_circle2).override(heightCircleSplash2, heightCircleSplash2).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle2).setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {}

            })

        Glide.with(this).asBitmap().load(R.drawable.g3_free_video_cutter_circle3).override(heightCircleSplash3, heightCircleSplash3).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle3).setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {}

            })


        Log.e("Mirel", "animationBgCircleSplash: ${(mWidthScreen / 2f - FreeVideoCutterAppUtil().dpToPx(150f, this))} ")

        // First phase, 1000 ms, all views together: circle 1 grows from 0 to 1.7 while moving 60
        // dp up and 40 dp left. Circle 2 grows from 0 to 2.3 while moving 80 dp up and 220 dp
        // right. Circle 3 grows from 0 to 1.7 while sliding back from its quarter-screen offset to
        // zero. The logo container scales from 0 to 1. A value of 0 dp times -1 is simply 0.
        ViewAnimator.animate(findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle1)).scale(0f, 1.7f).translationY(
            FreeVideoCutterAppUtil().dpToPx(0f, this) * -1f,
            FreeVideoCutterAppUtil().dpToPx(60f, this) * -1f
        ).translationX(
            FreeVideoCutterAppUtil().dpToPx(0f, this),
            FreeVideoCutterAppUtil().dpToPx(40f, this) * -1f
        ).andAnimate(findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle2)).scale(0f, 2.3f).translationY(
            FreeVideoCutterAppUtil().dpToPx(0f, this) * -1f,
            FreeVideoCutterAppUtil().dpToPx(80f, this) * -1f
        ).translationX(
            FreeVideoCutterAppUtil().dpToPx(0f, this),
            FreeVideoCutterAppUtil().dpToPx(220f, this)
        ).andAnimate(findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle3)).scale(0f, 1.7f).translationY(
            mHeightScreen / 4f, 0f
        ).translationX(
            mWidthScreen / -4f, 0f
        ).andAnimate(findViewById(R.id.g3FreeVideoCutterRlLogo)).scale(
            0f, 1f
        ).duration(1000).start()

        // Second phase, starting at 1200 ms, 200 ms after the first ends. Each animation starts
        // from the value where phase one stopped, so nothing jumps. The shadow and the company row
        // appear, the circles settle a little smaller, and the company row rises by 40 dp.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<ImageView>(R.id.g3FreeVideoCutterIvShadowLogo).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlCompany).visibility = View.VISIBLE
            ViewAnimator.animate(findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle1)).scale(
                1.7f, 1.5f
            ).translationY(
                FreeVideoCutterAppUtil().dpToPx(60f, this) * -1f,
                FreeVideoCutterAppUtil().dpToPx(20f, this) * -1f
            ).translationX(
                FreeVideoCutterAppUtil().dpToPx(40f, this) * -1f,
                FreeVideoCutterAppUtil().dpToPx(20f, this)
            ).andAnimate(findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle2)).scale(2.3f, 2f)
                .translationY(
                    FreeVideoCutterAppUtil().dpToPx(80f, this) * -1f,
                    FreeVideoCutterAppUtil().dpToPx(50f, this) * -1f
                ).translationX(
                    FreeVideoCutterAppUtil().dpToPx(220f, this),
                    FreeVideoCutterAppUtil().dpToPx(180f, this)
                ).andAnimate(findViewById<ImageView>(R.id.g3FreeVideoCutterIvCircle3)).scale(
                    1.7f, 1.5f
                ).translationY(
                    0f,
                    FreeVideoCutterAppUtil().dpToPx(30f, this)
                ).andAnimate(findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlCompany)).translationY(
                    0f, FreeVideoCutterAppUtil().dpToPx(40f, this) * -1f
                ).duration(1000).start()

        }, 1200)
    }

    private fun initView() {
        // Gallery item width is the screen width minus 50 dp, divided by 3.8. At 1080 px and
        // density 3 this is (1080 - 150) / 3.8 = 244 px, so about 3.8 items fit across.
        val width =
            ((mWidthScreen.minus(MenuUtils().dpToPx(50f, this))) / 3.8f).toInt()
        mMenuGalleryAdapter = MenuGalleryAdapter(mListModelItemGallery, width
        ) {
            // A tapped gallery item is passed to the listener, if one is registered.
            mOnListener?.onClickItemGallery(it)
        }
        val g3FreeVideoCutterRvGallery = findViewById<RecyclerView>(R.id.g3FreeVideoCutterRvGallery)
        g3FreeVideoCutterRvGallery.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        g3FreeVideoCutterRvGallery.adapter = mMenuGalleryAdapter
        // Every view below shares this activity's onClick; a view added here also needs its own
        // branch there.
        findViewById<ImageView>(R.id.g3FreeVideoCutterIvMenu).setOnClickListener(this)
        findViewById<ImageView>(R.id.g3FreeVideoCutterCreateVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlTrimmer).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlVideoJoiner).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlVideoMp3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlVCropVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlFilterVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlRotateVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlAddAudio).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlAdjustVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlReverseVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlFormatVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlVideoToGif).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlFastSlow).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlViewAll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each branch looks the view up again and compares it with the tapped one; the first match
        // wins, and an unmatched view does nothing. The menu, create and view-all buttons get the
        // scale_1_2 press effect; the tool rows get scale_0_8.
        if (v == findViewById<ImageView>(R.id.g3FreeVideoCutterIvMenu)) {
            FreeVideoCutterAppUtil().scale_1_2(findViewById(R.id.g3FreeVideoCutterIvMenu))
            mOnListener?.onClickMenuLeft()
        } else if (v == findViewById<ImageView>(R.id.g3FreeVideoCutterCreateVideo)) {
            FreeVideoCutterAppUtil().scale_1_2(findViewById(R.id.g3FreeVideoCutterCreateVideo))
            mOnListener?.onClickCreateVideo()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlTrimmer)) {
            // Each tool row plays its press effect first, then calls its own listener method.
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlTrimmer))
            mOnListener?.onClickTrimmer()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlVideoJoiner)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlVideoJoiner))
            mOnListener?.onClickVideoJoiner()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlVideoMp3)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlVideoMp3))
            mOnListener?.onClickVideoMp3()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlVCropVideo)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlVCropVideo))
            mOnListener?.onClickCropVideo()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlFilterVideo)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlFilterVideo))
            mOnListener?.onClickFilterVideo()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlRotateVideo)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlRotateVideo))
            mOnListener?.onClickRotateVideo()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlAddAudio)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlAddAudio))
            mOnListener?.onClickAddAudio()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlAdjustVideo)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlAdjustVideo))
            mOnListener?.onClickAdjustVideo()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlReverseVideo)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlReverseVideo))
            mOnListener?.onClickReverseVideo()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlFormatVideo)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlFormatVideo))
            mOnListener?.onClickFormatVideo()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlVideoToGif)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlVideoToGif))
            mOnListener?.onClickVideoToGif()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlFastSlow)) {
            FreeVideoCutterAppUtil().scale_0_8(findViewById(R.id.g3FreeVideoCutterLlFastSlow))
            mOnListener?.onClickFastSlow()
        } else if (v == findViewById<LinearLayout>(R.id.g3FreeVideoCutterLlViewAll)) {
            FreeVideoCutterAppUtil().scale_1_2(findViewById(R.id.g3FreeVideoCutterLlViewAll))
            mOnListener?.onClickViewAll()
        }
    }

    /**
     * Rebuilds the list from scratch each time: clear it, put the add entry first, then append
     * what MenuUtilsFile finds in pathSave. If nothing is found, the list holds only the add
     * entry.
     */
    fun getGallery(pathSave: String) {
        mListModelItemGallery.clear()
        // The first entry is the "add" placeholder item
        mListModelItemGallery.add(0, ModelItemGallery("Add", "Path", MenuConstant.GAL_TYPE_ADD, ""))
        // Files come after the add entry, so gallery items start at position 1.
        mListModelItemGallery.addAll(MenuUtilsFile().getListComponentInPath(pathSave))
        // A full refresh is needed because the list was changed in place; before initView the
        // adapter is null and this step is skipped.
        mMenuGalleryAdapter?.notifyDataSetChanged()
    }
}
