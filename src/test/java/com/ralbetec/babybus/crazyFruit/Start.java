package com.ralbetec.babybus.crazyFruit;

import com.ralbetec.babybus.box.bo.AdBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (mvn -B test -Dtest=Start): the box server runs on this machine, Main is launched,
 * the welcome screen plays for 3 s of game time, and the running scene is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Game game = Game.launch();
		game.play(3);
		System.out.println("Running scene (engine units, 480x800; positions are centres in the screen):");
		print(Director.getInstance().getRunningScene(), "");
		if (AdBo.banner != null) {
			System.out.println("Ad banner: " + AdBo.banner.getWidth() + "x" + AdBo.banner.getHeight() + " px, gravity "
					+ ((android.widget.FrameLayout.LayoutParams) AdBo.banner.getLayoutParams()).gravity);
		}
	}

	private static void print(Node node, String indent) {
		com.wiyun.engine.types.WYPoint centre = Game.centre(node);
		System.out.printf("%s%s at (%.0f, %.0f), %.0fx%.0f%s%n", indent, node.getClass().getSimpleName(), centre.x, centre.y,
				node.getWidth() * node.getScaleX(), node.getHeight() * node.getScaleY(), node.isVisible() ? "" : ", hidden");
		for (Node child : node.getChildren()) {
			print(child, indent + "  ");
		}
	}
}
