package com.opera.shakewin.missions.domain.data

import java.lang.reflect.Constructor

import unnamed.a96
import unnamed.c86
import unnamed.gnd
import unnamed.pm7
import unnamed.u56

class MissionReport_PlayVideoJsonAdapter(moshi: pm7) :
    u56<MissionReport.PlayVideo>() {
    constructor(moshi: com.squareup.moshi.Moshi) : this(pm7(moshi))

    private val options: c86.a = c86.a.a("durationMs", "timestampMs")

    /**
     * Both properties are Long, so one adapter serves both. The "durationMs" label is used only
     * when the adapter is created.
     */
    private val longAdapter: u56<Long> = moshi.b(
        Long::class.javaPrimitiveType, emptySet(), "durationMs")

    /**
     * Capacity 45 is the exact length: 21 + 23 for "MissionReport.PlayVideo" + 1.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MissionReport.PlayVideo")
        append(')')
    }

    @Volatile
    private var cachedConstructor: Constructor<MissionReport.PlayVideo>? = null

    public override fun a(reader: c86): MissionReport.PlayVideo {
        // Never null, so timestampMs!! below cannot throw.
        var timestampMs: Long? = 0L
        reader.h()
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        var durationMs: Long? = null
        while (reader.n()) {
            when (reader.D(options)) {
                -1 -> {
                    reader.g0()
                    reader.j0()
                }

                // durationMs has no default and no mask bit. A JSON null for it is rejected here.
                0 -> durationMs = longAdapter.a(reader) ?: throw gnd.l("durationMs", "durationMs",
                    reader)

                1 -> {
                    timestampMs = longAdapter.a(reader) ?: throw gnd.l("timestampMs",
                        "timestampMs", reader)
                    // timestampMs is constructor parameter 1, so bit 1 is cleared even though
                    // durationMs sits at bit 0.
                    mask0 = mask0 and ((1 shl 1).inv())
                }
            }
        }
        reader.l()
        // 0xFFFFFFFD (-3) means timestampMs arrived, so the direct constructor can be used.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            MissionReport.PlayVideo(
                durationMs = durationMs ?: throw gnd.f("durationMs", "durationMs", reader),
                timestampMs = timestampMs!!
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<MissionReport.PlayVideo> = this.cachedConstructor
                ?: MissionReport.PlayVideo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    gnd.c).also { this.cachedConstructor = it }
            // durationMs is still required here. The mask carries only timestampMs's default and
            // the final null fills the trailing parameter.
            localConstructor.newInstance(
                durationMs ?: throw gnd.f("durationMs", "durationMs", reader),
                timestampMs,
                mask0,
                null
            )
        }
    }

    public override fun e(writer: a96, value_: MissionReport.PlayVideo?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.o("durationMs")
        longAdapter.e(writer, value_.durationMs)
        writer.o("timestampMs")
        longAdapter.e(writer, value_.timestampMs)
        writer.m()
    }
}
