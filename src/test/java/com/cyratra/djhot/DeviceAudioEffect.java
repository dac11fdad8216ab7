package com.cyratra.djhot;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioEffect;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The device's audio effects, which Robolectric emulates only in part: it answers a parameter never
 * set with four bytes, too many for a band level or a strength, and gives the equalizer no level
 * range. As on a device, the effects of one kind on the output mix (session 0, the only one the app
 * uses) are one engine, so what one handle sets the next one reads. The equalizer has five bands of
 * -1500 to 1500 millibels and no presets; any other parameter reads 0 until set.
 */
@Implements(AudioEffect.class)
public class DeviceAudioEffect extends ShadowAudioEffect {
    /** Each kind's parameters; AppHost clears them before each run, as a new device would start. */
    static final Map<Class<?>, Map<ByteBuffer, byte[]>> engines = new HashMap<>();
    /** The kinds that this device lacks: making one fails as on a device. AppHost clears it too. */
    static final Set<Class<?>> missing = new HashSet<>();

    @RealObject
    AudioEffect effect;

    @Implementation
    protected int native_setup(Object self, String type, String uuid, int priority, int session, int deviceType,
            String deviceAddress, int[] id, Object[] desc, Parcel attribution, boolean probe) {
        return missing.contains(effect.getClass()) ? AudioEffect.ERROR_BAD_VALUE : AudioEffect.SUCCESS;
    }

    @Implementation
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        engine().put(ByteBuffer.wrap(Arrays.copyOf(param, psize)), Arrays.copyOf(value, vsize));
        return AudioEffect.SUCCESS;
    }

    @Implementation
    protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
        byte[] stored = engine().getOrDefault(ByteBuffer.wrap(Arrays.copyOf(param, psize)), new byte[vsize]);
        System.arraycopy(stored, 0, value, 0, stored.length);
        return stored.length;
    }

    private Map<ByteBuffer, byte[]> engine() {
        return engines.computeIfAbsent(effect.getClass(), kind -> {
            Map<ByteBuffer, byte[]> params = new HashMap<>();
            if (kind == Equalizer.class) {
                params.put(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_NUM_BANDS)),
                        AudioEffect.shortToByteArray((short) 5));
                params.put(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)),
                        AudioEffect.concatArrays(AudioEffect.shortToByteArray((short) -1500),
                                AudioEffect.shortToByteArray((short) 1500)));
            }
            return params;
        });
    }

    /** Put in place of Robolectric's own Equalizer shadow, which would answer for the equalizer. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends DeviceAudioEffect {
    }
}
