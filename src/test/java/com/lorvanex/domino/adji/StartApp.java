/*
 * Runs the app end to end under Robolectric and shows what the home screen looks like. The
 * launcher hands on the Intent for the next screen. HomeActivity is built and set up from that
 * Intent, and Host.idle lets its board play. The visible texts of the window are then printed, and
 * the whole decor view is drawn into a PNG file.
 */
package com.lorvanex.domino.adji;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvanex.domino.adji.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host (README): launcher, then the home screen whose board plays a few
 * seconds; prints the texts on screen and writes target/home.png. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// The launcher runs to its end inside Host.launch, and the returned Intent names the
		// screen it opens next.
		Intent next = Host.launch();
		System.out.println("launcher started " + next.getComponent().getShortClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		Host.idle(8000);
		View root = home.getWindow().getDecorView();
		printTexts(root);
		// The decor view has been laid out by setup. With the mdpi qualifier one dp is one pixel,
		// so the picture takes the 800 by 480 dp screen size.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, and opening it fails if no target folder
		// exists there. The quality value 100 has no effect on lossless PNG.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture of the home screen: target/home.png");
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped together with all its children. Buttons are
		// TextViews, so their labels print too.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
	}
}
