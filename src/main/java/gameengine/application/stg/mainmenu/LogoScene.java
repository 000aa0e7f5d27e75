/*
 * Shows a logo on a white-filled screen and hands over to the main-menu load scene; draw counts
 * frames in m_logoCount and stops drawing once it reaches DELAY.
 */
package gameengine.application.stg.mainmenu;

import gameengine.jvhe.gameclass.stg.STGLoadScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.unifyplatform.UPGraphics;

public class LogoScene extends GEScene {

	private static final int DELAY = 3;
	private int m_logoCount = 0;
	private GMAnimation logoAni = GMAnimationManager.getInstance()
			.create("logo", true);

	@Override
	public void draw(UPGraphics g) {

		if (m_logoCount < DELAY) {
			m_logoCount++;

			g.fillRect(0x00ffffff, 0.0f, 0.0f, 480.0f, 800.0f);

			if (m_logoCount < 1) {
				logoAni.drawStaticModule(g, 0x0a000001, 57.0f, 345.0f, 20);

			} else {

				logoAni.drawStaticModule(g, 0x0a000000, 88.0f, 287.0f, 20);

				// Switch to main menu
				if (m_logoCount == 1) {
					// Runs once: the first draw raises the count to 1, starts the switch, then
					// bumps it to 2 so later frames skip this.
					STGLoadScene menuLoadScene = new STGLoadScene(0);
					GEDirector.getInstance().runWithScene(menuLoadScene);
					m_logoCount++;
				}
			}
		}

	}

}
