/*
 * Picks which ad network serves an ad, and falls back to another one when loading fails.
 * chooseNetwork rolls a number from 0 to 99 and compares it against cumulative cut-offs built from
 * per-network percentages. It creates the chosen network on first use and registers this manager
 * as its listener. onAdFailed then walks numbered fallback slots past currentFallbackIndex and
 * loads the network it finds into that network's own view; onAdLoaded and a fresh choice reset
 * that index. Instances, shares and cut-offs are all static and shared by every manager. Only
 * AdMob and LeadBolt take part in selection, each gated by a flag.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdNetworkManager implements AdNetworkListener {
    /**
     * Highest fallback slot that onAdFailed will scan. It is set during class initialization. At
     * that point countEnabledNetworks sees resetPending at its default false and leadBoltEnabled
     * as false, so it returns 1, and Math.max(1, 9) gives 9.
     */
    private static final int maxFallbackIndex = Math.max(countEnabledNetworks(), 9);

    /**
     * Compile-time switches. With adsEnabled true, chooseNetwork always rolls. With
     * leadBoltEnabled false, every LeadBolt branch is skipped, so LeadBolt is never counted, given
     * a share, chosen or used as a fallback.
     */
    private static final boolean adsEnabled = true;
    private static final boolean leadBoltEnabled = false;

    /**
     * Each network instance stays null until a getter first creates it. The resume, pause and
     * destroy loops skip any that are still null. Being static, one instance per network is shared
     * by all managers.
     */
    private static AdMobAdNetwork adMobNetwork = null;
    private static MillennialMediaAdNetwork millennialMediaNetwork = null;
    private static MobPartnerAdNetwork mobPartnerNetwork = null;
    private static AdZerkAdNetwork adZerkNetwork = null;
    private static JavascriptAdNetwork javascriptAdNetwork = null;
    private static LeadBoltAdNetwork leadBoltNetwork = null;
    private static AdIQuityAdNetwork adIQuityNetwork = null;
    private static AmazonAdNetwork amazonNetwork = null;
    private static SamsungAdHubAdNetwork samsungAdHubNetwork = null;
    private static AppLovinAdNetwork appLovinNetwork = null;
    private static StartAppAdNetwork startAppNetwork = null;
    private static AirpushAdNetwork airpushNetwork = null;
    private static Airpush360AdNetwork airpush360Network = null;
    private static StaticAdNetwork staticAdNetwork = null;

    /**
     * Fallback slot last tried. chooseNetwork and onAdLoaded set it to 0, and each onAdFailed call
     * pre-increments it by one before scanning.
     */
    private static int currentFallbackIndex = 0;

    /**
     * Each network's share of the 100 roll values; -1 means not yet assigned. chooseNetwork
     * overwrites the AdMob and LeadBolt shares whenever their enabled total is not 100.
     */
    private static int adMobPercentage = -1;
    private static int millennialMediaPercentage = -1;
    private static int mobPartnerPercentage = -1;
    private static int adZerkPercentage = -1;
    private static int javascriptAdPercentage = -1;
    private static int staticAdPercentage = -1;
    private static int leadBoltPercentage = -1;
    private static int adIQuityPercentage = -1;
    private static int amazonPercentage = -1;
    private static int samsungAdHubPercentage = -1;
    private static int appLovinPercentage = -1;
    private static int startAppPercentage = -1;
    private static int airpushPercentage = -1;
    private static int airpush360Percentage = -1;

    /**
     * Exclusive upper bounds on the roll, cumulative in selection order. An unset cut-off of -1 is
     * never greater than a roll of 0 to 99, so it can never select its network.
     */
    private static int adMobCutOff = -1;
    private static int millennialMediaCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int javascriptAdCutOff = -1;
    private static int staticAdCutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int amazonCutOff = -1;
    private static int samsungAdHubCutOff = -1;
    private static int appLovinCutOff = -1;
    private static int startAppCutOff = -1;
    private static int airpushCutOff = -1;
    private static int airpush360CutOff = -1;

    /**
     * While this is false, chooseNetwork rebuilds the cut-offs from the current percentages on
     * each call. resetState sets it back to false.
     */
    private static boolean percentagesInitialized = false;
    /**
     * While this is true, AdMob is left out of counting, sharing, selection and slot 1 of the
     * fallback scan. resetState clears it after wiping the cut-offs.
     */
    private static boolean resetPending = false;

    /**
     * Returns a randomly weighted network, or null when no cut-off covers the roll. For example,
     * it returns null when resetPending is set and LeadBolt is disabled, leaving no network
     * enabled.
     */
    public final AdNetwork chooseNetwork() {
        AdNetwork network = null;
        if (adsEnabled) {
            final Random rand = new Random();
            // The roll is uniform over 0 to 99 inclusive, matching the 100-point scale of the
            // percentages.
            int roll = rand.nextInt(100);
            final int enabledNetworkCount = countEnabledNetworks();

            // If the percentages of the enabled networks don't add up to 100, split 100 evenly
            // between them; the first enabled network also gets the remainder.
            int percentageTotal = 0;
            if (!resetPending) {
                percentageTotal += adMobPercentage;
            }
            if (leadBoltEnabled) {
                percentageTotal += leadBoltPercentage;
            }
            // The enabledNetworkCount check keeps the divisions below from dividing by zero.
            // Example with only AdMob enabled: on the first call the total is the initial -1, so
            // AdMob's share becomes 100. On later calls the total is 100 and this block is
            // skipped.
            if (percentageTotal != 100 && enabledNetworkCount > 0) {
                int remainder = 100 % enabledNetworkCount;
                // With one network, 100 / 1 is also 100, so both branches agree. With two enabled
                // networks the share is 50 and the remainder is 0.
                final int evenShare = (enabledNetworkCount != 1) ? 100 / enabledNetworkCount : 100;
                if (!resetPending) {
                    adMobPercentage = evenShare + remainder;
                    // Zeroing the remainder stops LeadBolt from receiving it as well, so the
                    // shares still sum to 100.
                    remainder = 0;
                }
                if (leadBoltEnabled) {
                    leadBoltPercentage = evenShare + remainder;
                }
            }

            // Cut-offs are running totals. AdMob owns rolls below adMobCutOff, and LeadBolt owns
            // the rolls from there up to leadBoltCutOff.
            if (!percentagesInitialized) {
                int adTotalPercentage = 0;

                if (!resetPending) {
                    adMobCutOff = adMobPercentage;
                    adTotalPercentage += adMobPercentage;
                }
                if (leadBoltEnabled) {
                    // Example with both enabled at 50 each: AdMob's cut-off is 50 and LeadBolt's
                    // is 50 + 50 = 100, so rolls 50 to 99 go to LeadBolt. If resetPending is set,
                    // the running total starts at 0 and LeadBolt's cut-off is just its own share.
                    leadBoltCutOff = adTotalPercentage + leadBoltPercentage;
                    adTotalPercentage += leadBoltPercentage;
                }
            }

            // The checks run in cut-off order and the first match wins, which is why each cut-off
            // must include the shares before it.
            if (!resetPending && roll < adMobCutOff) {
                network = getAdMobNetwork();
            }
            else if (leadBoltEnabled && roll < leadBoltCutOff) {
                network = getLeadBoltNetwork();
            }

        }

        if (network != null) {
            network.listener = this;
            network.testMode = false;
            // A fresh choice restarts the fallback sequence, so the next failure scans again from
            // slot 1.
            currentFallbackIndex = 0;
        }
        return network;
    }

    /**
     * Always clears resetPending. If it was set, it first sets percentagesInitialized to false and
     * every cut-off back to -1 so chooseNetwork rebuilds them. The percentages themselves are
     * kept.
     */
    static void resetState() {
        if (resetPending) {
            percentagesInitialized = false;
            adMobCutOff = -1;
            millennialMediaCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            javascriptAdCutOff = -1;
            leadBoltCutOff = -1;
            adIQuityCutOff = -1;
            amazonCutOff = -1;
            samsungAdHubCutOff = -1;
            appLovinCutOff = -1;
            startAppCutOff = -1;
            airpushCutOff = -1;
            airpush360CutOff = -1;
            staticAdCutOff = -1;
        }
        resetPending = false;
    }

    /**
     * Forwards the activity's resume to each network already created, in a fixed order; networks
     * never created are skipped.
     */
    static void resumeNetworks(final Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onResume(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onResume(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onResume(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onResume(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onResume(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onResume(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onResume(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onResume(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onResume(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onResume(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onResume(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onResume(activity);
        }
        if (airpush360Network != null) {
            airpush360Network.onResume(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onResume(activity);
        }
    }

    /**
     * Same pattern as resumeNetworks, forwarding the pause to each created network in the same
     * order.
     */
    static void pauseNetworks(final Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onPause(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onPause(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onPause(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onPause(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onPause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onPause(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onPause(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onPause(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onPause(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onPause(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onPause(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onPause(activity);
        }
        if (airpush360Network != null) {
            airpush360Network.onPause(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onPause(activity);
        }
    }

    /**
     * Same pattern again for destroy; the fields keep their instances afterwards, since nothing
     * here sets them back to null.
     */
    static void destroyNetworks(final Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onDestroy(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onDestroy(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onDestroy(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onDestroy(activity);
        }
        if (javascriptAdNetwork != null) {
            javascriptAdNetwork.onDestroy(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onDestroy(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onDestroy(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onDestroy(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onDestroy(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onDestroy(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onDestroy(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onDestroy(activity);
        }
        if (airpush360Network != null) {
            airpush360Network.onDestroy(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onDestroy(activity);
        }
    }

    // Reads each created network without acting on it.
    static void visitNetworks() {
        if (adMobNetwork != null) {
            AdMobAdNetwork network = adMobNetwork;
        }
        if (millennialMediaNetwork != null) {
            MillennialMediaAdNetwork network = millennialMediaNetwork;
        }
        if (mobPartnerNetwork != null) {
            MobPartnerAdNetwork network = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            AdZerkAdNetwork network = adZerkNetwork;
        }
        if (javascriptAdNetwork != null) {
            JavascriptAdNetwork network = javascriptAdNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltAdNetwork network = leadBoltNetwork;
        }
        if (adIQuityNetwork != null) {
            AdIQuityAdNetwork network = adIQuityNetwork;
        }
        if (amazonNetwork != null) {
            AmazonAdNetwork network = amazonNetwork;
        }
        if (samsungAdHubNetwork != null) {
            SamsungAdHubAdNetwork network = samsungAdHubNetwork;
        }
        if (appLovinNetwork != null) {
            AppLovinAdNetwork network = appLovinNetwork;
        }
        if (startAppNetwork != null) {
            StartAppAdNetwork network = startAppNetwork;
        }
        if (airpushNetwork != null) {
            AirpushAdNetwork network = airpushNetwork;
        }
        if (airpush360Network != null) {
            Airpush360AdNetwork network = airpush360Network;
        }
        if (staticAdNetwork != null) {
            StaticAdNetwork network = staticAdNetwork;
        }
    }

    // Reads each created network without acting on it.
    static void visitNetworksAgain() {
        if (adMobNetwork != null) {
            AdMobAdNetwork network = adMobNetwork;
        }
        if (millennialMediaNetwork != null) {
            MillennialMediaAdNetwork network = millennialMediaNetwork;
        }
        if (mobPartnerNetwork != null) {
            MobPartnerAdNetwork network = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            AdZerkAdNetwork network = adZerkNetwork;
        }
        if (javascriptAdNetwork != null) {
            JavascriptAdNetwork network = javascriptAdNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltAdNetwork network = leadBoltNetwork;
        }
        if (adIQuityNetwork != null) {
            AdIQuityAdNetwork network = adIQuityNetwork;
        }
        if (amazonNetwork != null) {
            AmazonAdNetwork network = amazonNetwork;
        }
        if (samsungAdHubNetwork != null) {
            SamsungAdHubAdNetwork network = samsungAdHubNetwork;
        }
        if (appLovinNetwork != null) {
            AppLovinAdNetwork network = appLovinNetwork;
        }
        if (startAppNetwork != null) {
            StartAppAdNetwork network = startAppNetwork;
        }
        if (airpushNetwork != null) {
            AirpushAdNetwork network = airpushNetwork;
        }
        if (airpush360Network != null) {
            Airpush360AdNetwork network = airpush360Network;
        }
        if (staticAdNetwork != null) {
            StaticAdNetwork network = staticAdNetwork;
        }
    }

    static void noop() {
    }

    /**
     * Counts the networks that can be selected: AdMob unless resetPending is set, plus LeadBolt
     * when leadBoltEnabled is true. With the current flags the result is 1 or 0.
     */
    private static int countEnabledNetworks() {
        int count = 0;
        if (!resetPending) {
            count++;
        }
        if (leadBoltEnabled) {
            count++;
        }
        return count;
    }

    /**
     * Creates the AdMob network on first use and returns that same instance afterwards, so
     * choosing and falling back share one object and its state.
     */
    private static AdNetwork getAdMobNetwork() {
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobAdNetwork();
        }
        return adMobNetwork;
    }

    /**
     * Same lazy pattern as getAdMobNetwork, for the single LeadBolt instance.
     */
    private static AdNetwork getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new LeadBoltAdNetwork();
        }
        return leadBoltNetwork;
    }

    @Override
    public final void onAdLoaded() {
        // A successful load resets the fallback position, so a later failure starts over at slot
        // 1.
        currentFallbackIndex = 0;
    }

    @Override
    public final void onAdFailed(Activity activity, View adView) {
        // Without the failed view there is nowhere to look up the fallback's view, so nothing is
        // tried.
        if (adView != null) {
            AdNetwork network = null;
            // Slot 1 is AdMob and slot 4 is LeadBolt; other slots map to no network. The index
            // moves up by exactly one per call, not to the slot found. Example: after
            // chooseNetwork the index is 0, so the first failure scans from 1 and picks AdMob. A
            // second failure scans 2 to 9 and, with LeadBolt disabled, finds nothing.
            for (int networkIndex = ++currentFallbackIndex; networkIndex <= AdNetworkManager.maxFallbackIndex; networkIndex++) {
                if (!resetPending && networkIndex == 1) {
                    network = getAdMobNetwork();
                    break;
                }
                if (AdNetworkManager.leadBoltEnabled && (networkIndex == 4)) {
                    network = getLeadBoltNetwork();
                    break;
                }
            }
            if (network != null) {
                network.listener = this;
                network.testMode = false;
            }
            if (network != null) {
                // The fallback's view is looked up by that network's own view id through
                // AdViewUtils.findAdView with the failed view. If no view is found, the fallback
                // is not loaded.
                View fallbackAdView = AdViewUtils.findAdView(adView, network.getAdViewId());
                if (fallbackAdView != null) {
                    network.loadAd(activity, fallbackAdView);
                }
            }
        }
    }
}
