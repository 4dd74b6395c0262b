package net.dortato.zainmalonga.digibox_pos_phone;

import net.dortato.zainmalonga.digibox_lib.jobs.BackgroundDataSyncJob;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.pos.smartphone.SmartPhonePosTerminal;

/**
 * Application class of the phone app: the library's shared services plus the phone terminal
 */
public class AppDelegate extends net.dortato.zainmalonga.digibox_lib.AppDelegate {

    /**
     * Null until onCreate has run, like the library's instance.
     */
    public static synchronized AppDelegate getInstance() {
        return (AppDelegate) net.dortato.zainmalonga.digibox_lib.AppDelegate.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /**
         * Schedule the periodic data sync handled by the library's job creator
         */
        BackgroundDataSyncJob.scheduleJob();
    }

    /**
     * POS terminal provider: a phone has no printer or card reader
     */
    private PosTerminalInterface posTerminal;
    public PosTerminalInterface getPosTerminal() {
        if (posTerminal == null) {
            posTerminal = new SmartPhonePosTerminal(this);
        }
        return posTerminal;
    }
}
