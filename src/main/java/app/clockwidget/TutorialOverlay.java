/*
 * Runs a step-by-step tutorial as a Drawable placed on a view's overlay. addStep records each
 * step's text and the on-screen bounds of its target, and advance moves to the next step or tears
 * the tutorial down. draw renders the current step: a shade, a text box, and an OK button placed
 * above or below the target, whose rectangle it stores in okButton. handleTouch reads that
 * rectangle, so taps count only after a draw has run. currentIndex starts at -1, so the first
 * advance call is what shows step 0.
 */
package app.clockwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOverlay;

import com.nordalin.android.widget.IGDrawerLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sensors.SensorHelper;

import events.BusEvent;

import util.DensityUtil;

import kotlin.jvm.internal.Intrinsics;

import app.preview.TutorialTouchListener;

public final class TutorialOverlay extends Drawable {
	
   public static final int DEFAULT_MODE = 0;
   public final Context context;
   public int currentIndex;
   /**
    * Optional; when set, its host is cast to IGDrawerLayout and that layout's intercept listener
    * is cleared when the tutorial ends.
    */
   public BusEvent interceptHost;
   /**
    * The paint's default text size before any change; body text uses 1.5 times and the OK label 2
    * times this value, both passed as sp.
    */
   public final float textSize;
   public final Paint paint;
   /**
    * A 25 dp gap used for the text box inset and for the OK button's margin and inner spacing.
    */
   public final float padding;
   public final ArrayList steps;
   public final View target;
   public final ViewOverlay overlay;
   
   /**
    * Written by each draw and read by handleTouch; it stays null until the first draw, and taps
    * are ignored until then.
    */
   public RectF okButton;
   
   public TutorialOverlay(IGDrawerLayout view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      
      Context context = view.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
      this.context = context;
      
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setColor(Color.WHITE);
      paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IndieFlower.ttf"));
      this.textSize = paint.getTextSize();
      paint.setTextSize(DensityUtil.spToPx(this.context, textSize * 1.5f));
      this.paint = paint;
      
      this.target = view;
      this.overlay = view.getOverlay();
      this.padding = DensityUtil.dpToPx(this.context, 25);
      
      this.steps = new ArrayList();
      // -1 means no step is shown
      this.currentIndex = -1;
      
      // Touches on the view go to this listener until advance reaches the end and removes it.
      view.setOnTouchListener(new TutorialTouchListener(this, 1));

   }
   
   public final void addStep(View target, String text) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      
      final ArrayList steps = this.steps;
      TutorialStep step;
      if (target != null) {
         final int[] location = new int[2];
         // The screen position is read at add time, so the target must already be laid out; a view
         // not yet measured gives width and height 0, and later movement is not followed.
         target.getLocationOnScreen(location);
         TargetLocation targetLocation = new TargetLocation(location[0], location[1], target.getWidth(), 
                 target.getHeight());
         step = new TutorialStep(targetLocation, text);
      } else {
         // A null target gives a step with no location, which draw renders with the whole screen
         // shaded.
         step = new TutorialStep(null, text);
      }
      steps.add(step);
      
   }
   

   
   public final synchronized void handleTouch(MotionEvent event) {
      boolean isUp;
      
      if (event != null) {
          // Only ACTION_UP counts. Raw screen coordinates are compared with okButton, which is
          // in canvas coordinates, so the canvas must start at the screen origin.
          isUp = event.getAction() == MotionEvent.ACTION_UP;
      } else {
         isUp = false;
      }

      if (isUp && (okButton != null)) {
         if (okButton != null) {
            // A tap advances only when it lands inside the last-drawn button rectangle; taps
            // anywhere else are ignored.
            if (okButton.contains(event.getRawX(), event.getRawY())) {
               this.advance();
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("okButton");
            throw null;
         } 
      } 
      
   }
   
   public final void advance() {
      int currentIndex = this.currentIndex;
      ArrayList steps = this.steps;
      // With index -1 and three steps, -1 < 2 shows step 0; at index 2, 2 < 2 fails and the
      // tutorial ends. With no steps, the first call goes straight to teardown.
      if (currentIndex < steps.size() - 1) {
         this.currentIndex++;
         // Clearing and re-adding this drawable puts it back on the overlay so the new step is
         // drawn.
         this.overlay.clear();
         this.overlay.add(this);
      } else {
         this.target.setOnTouchListener(null);
         this.overlay.clear();
         // Resetting to -1 makes later draw calls return before painting anything.
         this.currentIndex = -1;
         BusEvent interceptHost = this.interceptHost;
         if (interceptHost != null) {
        	 ((IGDrawerLayout) interceptHost.host).setOnInterceptListener(null);
         }
      }
   }
   
   
   @Override
   public void draw(Canvas canvas) {
      String text = null;
      Intrinsics.checkParameterIsNotNull(canvas, "canvas");
      
      
      canvas.drawColor(Color.TRANSPARENT);
      TargetLocation targetLocation = null;
      if (this.currentIndex == -1)	  return;
      ArrayList steps = this.steps;
      text = (((TutorialStep) steps.get(this.currentIndex)).text);
      targetLocation = (((TutorialStep) steps.get(this.currentIndex)).targetLocation);
      
      
      Paint paint = this.paint;
     
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.argb(200, 0, 0, 0));
      Context context = this.context;
      
      if (targetLocation != null) {
         // The path covers the whole canvas except the band from x=0 to the target's left edge
         // across the target's rows, so that band stays unshaded; with left=0 the band is empty
         // and everything is shaded.
         Path path = new Path();
         path.moveTo(0.0f, targetLocation.top);
         path.lineTo(targetLocation.left, targetLocation.top);
         path.lineTo(targetLocation.left, targetLocation.top + targetLocation.height);
         path.lineTo(0.0f, targetLocation.top + targetLocation.height);
         path.lineTo(0.0f, canvas.getHeight());
         path.lineTo(canvas.getWidth(), canvas.getHeight());
         path.lineTo(canvas.getWidth(), 0.0f);
         path.lineTo(0.0f, 0.0f);
         
         path.close();
         canvas.drawPath(path, paint);
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeWidth(7.0f);

         paint.setColor(Color.GRAY);
         RectF rect = new RectF(0.0f, targetLocation.top, targetLocation.left, targetLocation.top + targetLocation.height);
         canvas.drawRect(rect, paint);
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(Color.WHITE);
         paint.setTextSize(DensityUtil.spToPx(context, 56.0f));
         
         // The pointer glyph's baseline starts at the target's bottom-right corner, after a gray 7
         // px outline of the unshaded band.
         canvas.drawText("\u261c", targetLocation.left + targetLocation.width, targetLocation.top + targetLocation.height, paint);

         
         
         
      } else {
         RectF rect = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
         canvas.drawRect(rect, paint);
      }
      
      Rect okRect = new Rect();
      paint.setStyle(Paint.Style.FILL);
      // The OK label is measured at twice textSize first, and the paint is then returned to the
      // body size for wrapping.
      paint.setTextSize(DensityUtil.spToPx(context, 2.0f*textSize));
      String label = context.getResources().getString(android.R.string.ok);
      Intrinsics.checkExpressionValueIsNotNull(label, "context.resources.getString(android.R.string.ok)");
      paint.getTextBounds(label, 0, label.length(), okRect);
      
      paint.setTextSize(DensityUtil.spToPx(context, textSize*1.5f));
      
      // box
      float boxWidth = canvas.getWidth() - (this.padding * 2.0f);
      Intrinsics.checkParameterIsNotNull(text, "text");
       
      Paint.FontMetrics pMetrics = paint.getFontMetrics();
      Rect bounds = new Rect();
      paint.getTextBounds("Ij", 0, 2, bounds);
      
      // One row's height is the font's bottom plus the magnitude of its negative ascent.
      float scaledSizePx = pMetrics.bottom + Math.abs(pMetrics.ascent);
      // splitToLists must yield a list of lines, each a list of word strings, as the casts below
      // require.
      List textLines = SensorHelper.splitToLists(text);

      // measure the height the wrapped text needs
      float curHeight = Math.abs(pMetrics.ascent);
      Iterator lines = textLines.iterator();

      float curWidth;

      Rect bounds1;
      // The same rules are used by the drawing loop below: each word adds its width plus the width
      // of "Ij" as spacing, a word that would pass boxWidth starts a new row, and each source line
      // adds one more row.
      for(bounds1 = new Rect(); lines.hasNext(); curHeight += scaledSizePx) {
         curWidth = 0.0F;
         Iterator wordIter = ((List)lines.next()).iterator();

         while(wordIter.hasNext()) {
            String word = (String)wordIter.next();
            paint.getTextBounds(word, 0, word.length(), bounds1);
            if ((float)bounds1.width() + curWidth > boxWidth) {
               curHeight += scaledSizePx;
               curWidth = 0.0F;
            }

            curWidth += (float)(bounds.width() + bounds1.width());
         }
      }
      // Because ?: binds looser than ||, a missing target gives false and puts the text at the
      // bottom; it goes above only when the target's bottom reaches the threshold, e.g. canvas
      // 2000, padding 70, label height 50, text 300 gives 2000-70-70-50-70-300 = 1440.
      boolean infAbove =
              targetLocation == null ||
              targetLocation.top + targetLocation.height < (float)canvas.getHeight() - padding - padding - (float) okRect.height() - padding - curHeight ?
                                 false : true;
                                       
      paint.setColor(Color.DKGRAY);
      paint.setStyle(Paint.Style.FILL);
      paint.setTextSize(DensityUtil.spToPx(context, 2.0f*textSize));
      RectF okBoundsRect;
      // In both cases the button is the label's width and height plus two paddings each, one
      // padding in from the right edge; above, it sits just under the text box, and below, it sits
      // in the bottom-right corner.
      if (infAbove) {
         okBoundsRect = new RectF(canvas.getWidth() - padding - padding - (float) okRect.width() - padding, padding + curHeight, 
               canvas.getWidth() - padding, padding + curHeight + padding + (float) okRect.height() + padding);
      } else {
	      okBoundsRect = new RectF(canvas.getWidth() - padding - padding - (float) okRect.width() - padding, (float) canvas.getHeight() - padding - padding - (float) okRect.height() - padding, 
	              (float) canvas.getWidth() - padding, (float) canvas.getHeight() - padding);
      }
      
      canvas.drawRoundRect(okBoundsRect, 25.0f, 25.0f, paint); 
      this.okButton = okBoundsRect;
      
      paint.setColor(Color.WHITE);
      if (okButton != null) {
    	  // The label is centred by offsetting half of okRect, the bounds measured for
    	  // android.R.string.ok, from the button's centre.
    	  canvas.drawText("OK", okButton.centerX() - okRect.width() / 2, 
        		  okButton.centerY() + okRect.height() / 2, paint);
      } else {
    	  Intrinsics.throwUninitializedPropertyAccessException("okButton");
    	  throw null;
      }
      paint.setTextSize(DensityUtil.spToPx(context, textSize*1.5f));

    // finaltextbox      
      
      RectF rectF;
      if (infAbove) {
         // When placed above, the text box starts below the status bar, using the platform's
         // status_bar_height dimension or 0 if that resource is absent.
         int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
         float statusBarHeight;
         if (statusBarId > 0) {
            statusBarHeight = (float)context.getResources().getDimensionPixelSize(statusBarId);
         } else {
            statusBarHeight = 0.0F;
         }

         rectF = new RectF(padding, statusBarHeight + padding, canvas.getWidth() - padding, 
                 curHeight + padding);
      } else {
         float textTop = (float)canvas.getHeight() - curHeight - padding;
         RectF okAbove;
         if (okButton != null) {
           okAbove = okButton;
        	
         } else {
        	 Intrinsics.throwUninitializedPropertyAccessException("okButton");
        	 throw null;
         }

         float okHeight = okAbove.height();
         float textRight = (float)canvas.getWidth() - padding;
         float textBottom = (float)canvas.getHeight() - padding;
         RectF okBelow;
         if (this.okButton != null) {
            okBelow = this.okButton;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("okButton");
            throw null;
         }

         // Below, the box is curHeight tall and ends one button height above the bottom padding,
         // leaving room for the button beneath it.
         rectF = new RectF(padding, textTop - okHeight, textRight, textBottom - okBelow.height());
      }

      Paint.FontMetrics metrics2 = paint.getFontMetrics();
      bounds = new Rect();
      paint.getTextBounds("Ij", 0, 2, bounds);
      float lineHeight = metrics2.bottom + Math.abs(metrics2.ascent);
      textLines = SensorHelper.splitToLists(text);
      float textLeft = rectF.left;
      float textTop = rectF.top;
      textTop += Math.abs(metrics2.ascent);

      curWidth = textLeft;

      float lineY = textTop;
      Rect wordRect = new Rect();
      Iterator lineIter = textLines.iterator();
      while (lineIter.hasNext()) {
         Iterator wordIter = ((List)lineIter.next()).iterator();

         while(wordIter.hasNext()) {
            String word = (String)wordIter.next();
            paint.getTextBounds(word, 0, word.length(), wordRect);
            // A word whose right end would pass the box's right edge moves to a new row starting
            // at the box's left edge.
            if ((float)wordRect.width() + curWidth > rectF.right) {
               curWidth = rectF.left;
               lineY += lineHeight;
            }

            canvas.drawText(word, curWidth, lineY, paint);
            curWidth += (float)(bounds.width() + wordRect.width());
         }

         // Each source line ends its row, so line breaks in the text always start a new row.
         curWidth = rectF.left;
         lineY += lineHeight;
      }
     
   }
   
   
   @Override
   public int getOpacity() {
      // Reported as translucent because the shade is partly see-through and areas outside it are
      // left unpainted.
      return PixelFormat.TRANSLUCENT;
   }

   @Override
   public void setAlpha(int alpha) {
   }
   
   @Override
   public void setColorFilter(ColorFilter colorFilter) {
   }



}
