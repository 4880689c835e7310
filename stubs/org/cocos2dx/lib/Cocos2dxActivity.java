/*
 * Stand-in for the Cocos2d-x engine's host activity (the engine is not rebuilt): as the engine
 * does, onCreate puts the view that onCreateView() returns on screen.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The engine wraps the view in a FrameLayout with a text-entry field and gives it a
		// renderer; here the view itself becomes the bare content view.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
