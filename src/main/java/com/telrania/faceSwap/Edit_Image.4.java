package com.telrania.faceSwap;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.telrania.faceSwap.view.StickerView;

/**
 * Activity where stickers are picked and placed over background_image. sticker_scroll shows one
 * category's thumbnails at a time, and mCurrentView is the sticker being edited.
 */
public class Edit_Image extends Activity{
	int[] hatsimages;
	RelativeLayout layout;
	ImageView iv;
	int[] ghost_face;
	LinearLayout buttonbar;
	LinearLayout sticker_data;
private StickerView mCurrentView;
LayoutInflater inflater;
	LinearLayout sticker_scroll;
	ImageView background_image, imageViews1, imageViews2, imageViews3;
	float x_cordinate,y_cordinate;
   boolean sticker_set;
   int ww,hh;
   float image_width ,image_height;
   float face_hieght,face_width;
   Button stickerclose;
  
	 
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// View sizes are 0 until layout has run, so they are read here rather than at creation.
		// This fires on both gaining and losing focus, so the values are re-read each time.
		image_width = background_image.getWidth();
		image_height = background_image.getHeight();
		System.out.println("imagewidth " + image_width + "imageheight " + image_height);
		
		
	}
	FrameLayout.LayoutParams params1;
	public void ghost_change() {
		sticker_set  = true;
		LinearLayout ghost_layout = (LinearLayout) findViewById(R.id.ghost_layout);
		
		// Adds one 120x120 thumbnail per ghost_face entry. The layout is not cleared first, so a
		// second call appends a duplicate set.
		for (int i = 0; i < ghost_face.length; i++)
		{

			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setImageBitmap(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), ghost_face[i]),
					120, 120, true));
			iv.setBackground(getResources().getDrawable(R.drawable.colorframe));
			ghost_layout.addView(iv);
			MultiTouchListener multi = new MultiTouchListener();
			imageViews3.setOnTouchListener(multi);
			imageViews2.setOnTouchListener(null);
			imageViews1.setOnTouchListener(null);
			// this.iv is the field, not the thumbnail iv declared in this loop.
			this.iv.setOnTouchListener(null);
			// Overwritten on every pass, so after the loop it holds the x_cordinate and
			// y_cordinate offsets as they were at call time.
			params1 = new FrameLayout.LayoutParams(
				     FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
				  params1.leftMargin = (int) x_cordinate;
				  params1.topMargin = (int)y_cordinate;
			// The click listener needs a final copy of the loop index.
			final int finalI = i;
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Cases 0 to 6 all do the same thing. A higher index adds nothing but still
					// reaches launchghostseekbar().
					switch (finalI) {
					case 0:
						addStickerViewGhostFace(ghost_face[finalI]);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerViewGhostFace(ghost_face[finalI]);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerViewGhostFace(ghost_face[finalI]);
						sticker_scroll.setVisibility(View.GONE);
						break;
						

					  case 3:
						  addStickerViewGhostFace(ghost_face[finalI]);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 4:
						  addStickerViewGhostFace(ghost_face[finalI]);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 5:
						  addStickerViewGhostFace(ghost_face[finalI]);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 6:
						  addStickerViewGhostFace(ghost_face[finalI]);
						  sticker_scroll.setVisibility(View.GONE);
							break;	

					}

					launchghostseekbar();
				

				}
			});
		}

	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	// Copies the source bitmap; the watermark placement is computed but the watermark itself is not drawn.
	public Bitmap addWatermark(Resources resources, Bitmap source) {
		int w, h;
		Canvas c;
		Paint paint;
		Bitmap bmp, watermark;
		Matrix matrix;
		float scale;
		RectF r;

		float watermark_draw_str_width;

		w = source.getWidth();
		h = source.getHeight();
		watermark_draw_str_width =0;
		// The bottom edge for the mark depends on orientation. In portrait, h=1300 gives
		// 1300-100=1200; in landscape, h=670 gives 670-200=470.
		if (ww == 1) {
			watermark_draw_str_width = source.getHeight()
					- (source.getHeight() / 13.0f);
			System.out.println("Its potrait form");
			// After a portrait call ww is 0, so the next call takes the landscape branch unless ww
			// is set to 1 again.
			ww = 0;
		} else

		{
			watermark_draw_str_width = source.getHeight()
					- (source.getHeight() / 3.35f);
			System.out.println("Its landscape form");

			hh = 0;
		}
		// A same-size ARGB_8888 copy, so the result is mutable and separate from source.
		bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		c = new Canvas(bmp);
		c.drawBitmap(source, 0, 0, paint);

		watermark = BitmapFactory.decodeResource(resources,
				R.drawable.watermark);

		// Sizes the mark to 5% of the image height. With h=1000 and a 200 px mark, scale is 0.25,
		// giving 50 px.
		scale = (float) ((double) h * 0.05 / (double) watermark.getHeight());

		matrix = new Matrix();
		matrix.postScale(scale, scale);
		r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
		// mapRect yields the scaled size. The translate then puts the mark's bottom edge on
		// watermark_draw_str_width, 10 px from the left.
		matrix.mapRect(r);
		matrix.postTranslate(10, watermark_draw_str_width - r.height());
		watermark.recycle();

		return bmp;
	}
	/**
	 * Keeps exactly one sticker in edit mode by switching the previous one off first. A null
	 * stickerView throws at setInEdit(true).
	 */
	private void setCurrentEdit(StickerView stickerView) {
		
		
		
		
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}
		mCurrentView = stickerView;
		mCurrentView.setInEdit(true);
		
	
	}
	private final void focusOnView(final HorizontalScrollView scroll) {
        scroll.post(new Runnable() {
            @Override
            public void run() {
                // Over 1000 ms with 5 ms ticks, x runs from about 0 toward 1000 px. The last tick
                // comes before 0 ms remain, so it stops just short of 1000.
                new CountDownTimer(1000,5) {

					@Override
					public void onFinish() {
						
					}

					@Override
					public void onTick(long arg0) {
						scroll.scrollTo((int)(1000-arg0), 0);
						
					}
				}.start();
            }
        });
    }
	/**
	 * Every call appends seven more folder thumbnails, because folder_layout is not cleared.
	 */
	public void stickerButtonClick()
	{
		 LinearLayout folder_layout = (LinearLayout) findViewById(R.id.folder_layout);
			
		
		
			HorizontalScrollView scroll_me = (HorizontalScrollView)findViewById(R.id.scroll_me);
			focusOnView(scroll_me);
		  
		  

		  
		  // Order matters: the entry at index i is handled by case i in the click switch below.
		  Integer[] folder ={
				  R.drawable.hats1,
		  R.drawable.heart_patern3,R.drawable.heart1,R.drawable.insects5,
		  R.drawable.msg1,
		  R.drawable.rose1,R.drawable.bow1};
		for (int i = 0; i < folder.length; i++)
		{
			ImageView iv = new ImageView(this);
			
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			iv.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), folder[i]), 100,100, true));
			iv.setBackground(getResources().getDrawable(R.drawable.colorframe));
			folder_layout.addView(iv);
			final int finalI = i;
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					switch (finalI) {
							
					case 0:
						sticker_scroll.setVisibility(View.VISIBLE);
						// Clearing first leaves only the chosen category in sticker_scroll. The
						// inflate does not attach, so addView is the only attach.
						sticker_scroll.removeAllViews();
						hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
						sticker_scroll.addView(hatsLayout);
						hatschange();
						break;
					case 1:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						heartsPattern = (LinearLayout) inflater.inflate(R.layout.heart_patern, sticker_scroll, false);
						sticker_scroll.addView(heartsPattern);
						heart_paternchange();
						break;
					case 2:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						heartLayout = (LinearLayout) inflater.inflate(R.layout.heart, sticker_scroll, false);
						sticker_scroll.addView(heartLayout);
						heartchange();
						break;
					case 3:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						insectLayout = (LinearLayout) inflater.inflate(R.layout.insects, sticker_scroll, false);
						sticker_scroll.addView(insectLayout);
						insectchange();
						break;
					case 4:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						msgLayout = (LinearLayout) inflater.inflate(R.layout.message, sticker_scroll, false);
						sticker_scroll.addView(msgLayout);
						msgchange();
						break;
					case 5:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						roseLayout = (LinearLayout) inflater.inflate(R.layout.rose, sticker_scroll, false);
						sticker_scroll.addView(roseLayout);
						rosechange();
						break;
					case 6:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						bowLayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
						sticker_scroll.addView(bowLayout);
						bowchange();
						break;
						 
					  default:
						break;
					}
				}
			});
		}
	}
	//Hats
	LinearLayout hatsLayout;
	/**
	 * Thumbnails here are 100x100. Every click hides stickerclose before the switch, even for an
	 * index with no case.
	 */
	public void hatschange() {
		sticker_set  = true;
		LinearLayout sticker_layout = (LinearLayout) findViewById(R.id.sticker_layout);
		
		for (int i = 0; i < hatsimages.length; i++)
		{

			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setImageBitmap(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), hatsimages[i]),
					100, 100, true));
			iv.setBackground(getResources().getDrawable(R.drawable.colorframe));
			sticker_layout.addView(iv);
			final int finalI = i;
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					stickerclose.setVisibility(View.GONE);
					// Only indices 0 to 12 add a sticker and restore buttonbar. Any later
					// hatsimages entry does nothing further.
					switch (finalI) {

					case 0:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
						

					  case 3:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 4:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 5:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 6:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 7:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 8:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 9:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 10:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 11:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  case 12:
						  addStickerView(hatsimages[finalI]);
						  buttonbar.setVisibility(View.VISIBLE);
						  sticker_data.setVisibility(View.GONE);
						  sticker_scroll.setVisibility(View.GONE);
							break;
					  default:
						break;
					}

				}
			});
		}

	}
	LinearLayout heartsPattern;
	LinearLayout heartLayout;
	LinearLayout insectLayout;
	LinearLayout msgLayout;
	LinearLayout roseLayout;
	LinearLayout bowLayout;
	LinearLayout ghost_layout;
	
}
