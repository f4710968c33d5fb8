/*
 * Opens an appending gzip log in the robot's data directory through the Robocode peer, deleting
 * random data files first if free quota is short. Whenever the peer is unset, space cannot be
 * freed, quota stays too low or any step throws, it returns a LogWriter that discards output
 * instead.
 */
package bot;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.zip.GZIPOutputStream;

import robocode.RobocodeFileOutputStream;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

public final class DataFileManager {
    public IAdvancedRobotPeer peer;
    public final LinkedHashSet tags = new LinkedHashSet();
    /**
     * Set only after a check that did not fail, so a failed cleanup is retried on the next call.
     */
    private boolean quotaChecked = false;
    /**
     * Once true it stays true, lowering the write threshold from 12,500 to 2,500 bytes on every
     * later call.
     */
    private boolean lowQuota = false;

    DataFileManager() {
    }

    @SuppressWarnings("resource")
    public final LogWriter openLog() {
        if (peer == null) {
            System.out.println("Not inited");
            return new LogWriter();
        }
        try {
            long quota = this.peer.getDataQuotaAvailable();
            File directory = this.peer.getDataDirectory();
            System.out.println(directory);
            if (!quotaChecked) {
                boolean ok = true;
                // delete random data files until enough quota is free
                long available = quota;
                // Example: with 10,000 free, deleting an 8,000-byte file gives 18,000 and the loop
                // goes on; a further 9,000-byte file gives 27,000 and it stops.
                if (quota < 25_000) {
                    while (true) {
                        File[] files = directory.listFiles();
                        if (files == null) {
                            ok = false;
                            break;
                        }
                        if (files.length <= 0) {
                            ok = false;
                            break;
                        }
                        int random = Math.min((int) (Math.random() * files.length), files.length - 1);
                        File file = files[random];
                        if (file == null) {
                            ok = false;
                            break;
                        }
                        long length = file.length();
                        if (!file.delete()) {
                            ok = false;
                            break;
                        }
                        available += length;
                        if (available >= 25_000) {
                            quota = available;
                            lowQuota = true;
                            System.out.println("QUOTA CLEARED");
                            break;
                        }
                    }
                }
                if (!ok) {
                    System.out.println("unable to ensure quota");
                    return new LogWriter();
                }
            }
            quotaChecked = true;
            if ((lowQuota && quota >= 2_500) || quota >= 12_500) {
                String[] parts = peer.getName().split("\\s");
                // Exactly two whitespace-separated tokens use the second, with non-word characters
                // turned to underscores, so "a.B 1.2" gives "1_2.log.gzip"; other names give
                // "unknown.log.gzip".
                String keyword = parts.length == 2 ? parts[1] : "unknown";
                File dfile = peer.getDataFile(keyword.replaceAll("\\W", "_") + ".log.gzip");
                // Append mode adds each entry as a new gzip member after the existing ones.
                RobocodeFileOutputStream stream = new RobocodeFileOutputStream(dfile.getPath(), true);
                GZIPOutputStream gzip = new GZIPOutputStream(stream);
                return new LogWriter(gzip, this.peer.getRoundNum(), this.peer.getTime(), this.tags);
            } else {
                System.out.println("quota still insufficient");
                return new LogWriter();
            }
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            return new LogWriter();
        }
    }
}
