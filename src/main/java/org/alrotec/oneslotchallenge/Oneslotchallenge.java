/*
 * Declares the mod's entry point, whose initialization only writes a startup message to a logger
 * named by the MOD_ID string.
 */
package org.alrotec.oneslotchallenge;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Oneslotchallenge implements ModInitializer {
    public static final String MOD_ID = "assets/oneslotchallenge";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("OneSlotChallenge загружен, брат! Готовься к хардкору!");
    }
}
