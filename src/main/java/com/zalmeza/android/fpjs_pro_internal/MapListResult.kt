/*
 * Turns an Outcome holding a list of items into a MapListResult. On success, each item becomes a
 * map with three keys, and each value comes from calling a no-argument method on the item through
 * reflection. On failure, the result is an error with no signal. The companion's static tables,
 * seeds and counters are set up by initializers and init blocks that run in source order.
 * fromOutcome rewrites position and rotationIndex on each call and for each item, and nothing
 * synchronizes these shared counters.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * The constructor is private, so in this code only the companion's fromOutcome builds instances.
 * It passes DeviceSignalKind.SlotHolder44.phase to ResultBase along with the signal list (null for
 * an error) and the mode.
 */
internal class MapListResult private constructor(
    signal: List<Map<String, String>>?,
    status: ResultBase.Mode
) : ResultBase(DeviceSignalKind.SlotHolder44.phase, signal, status) {

    /**
     * Kotlin runs a companion's property initializers and init blocks in the order they appear.
     * Moving a field above or below an init block changes whether that block sees the field's
     * declared value or the type's default.
     */
    companion object Collector {
        /**
         * Read once, when the last init block computes step, so its declared value of 1 decides
         * rotation at class load.
         */
        private var classCounter: Int = 1

        private var dataTable: ByteArray? = null
        private var dataOffset: Int = 0
        private var keyTable: ByteArray? = null
        /**
         * Because this is a const val, it is a compile-time constant that no init block assigns or
         * changes.
         */
        private const val keyOffset: Int = 0
        private var shortTable: ShortArray? = null

        /**
         * Runs before cursor, cursorB, position, rotationIndex, the tables and the seeds below
         * receive their declared values. Any of those fields that initStepB reads still hold the
         * type defaults at that point.
         */
        init {
            initStepB()
        }

        /**
         * These initializers run after initStepB and before initStepA. A value initStepB stored in
         * either field would be replaced by 0 or 1 here.
         */
        private var cursor: Int = 0
        private var cursorB: Int = 1

        /**
         * Runs after cursor and cursorB are set, but before position, rotationIndex, charTable,
         * the seeds and byteTable are initialized.
         */
        init {
            initStepA()
        }

        /**
         * position and rotationIndex carry over between fromOutcome calls and between items in one
         * call. They begin at 0 and 1 at class load.
         */
        private var position: Int = 0
        private var rotationIndex: Int = 1
        private var charTable =
            charArrayOf(
                '\u1531',
                '\u15a0',
                '\u15a0',
                '\u159f',
                '\u158c',
                '\u1589',
                '\u1599',
                '\u15b7',
                '\u15ae',
                '\u15ad',
                '\u15ac',
                '\u158f',
                '\u156e',
                '\u152b',
                '\u15c2',
                '\u15ca',
                '\u15ca',
                '\u152c',
                '\u152b',
                '\u15c2',
                '\u15ca',
                '\u15ca',
                '\u152c',
                '\u152b',
                '\u15cb',
                '\u15d6',
                '\u1537',
                '\u152a',
                '\u15c0',
                '\u15cc',
                '\u15d1',
                '\u1531',
                '\u152d',
                '\u15cd',
                '\u15cb',
                '\u15c9',
                '\u15d4',
                '\u15c8',
                '\u15ce',
                '\u152b',
                '\u1532',
                '\u15d6',
                '\u15c8',
                '\u15cb',
                '\u15c3',
                '\u15c2',
                '\u15ca',
                '\u15ca',
                '\u1566',
                '\u151e',
                '\u1529',
                '\u1536',
                '\u152b',
                '\u1529',
                '\u1531',
                '\u152d',
                '\u1520',
                '\u152e',
                '\u152c',
                '\u1537',
                '\u152b',
                '\u1521',
                '\u150e',
                '\u150f',
                '\u152e',
                '\u1529',
                '\u1536',
                '\u152b',
                '\u152e',
                '\u1536',
                '\u1516',
                '\u1570',
                '\u1529',
                '\u152b',
                '\u1529',
                '\u152d',
                '\u1525',
                '\u1521',
                '\u152d',
                '\u1529',
                '\u1537',
                '\u151f',
                '\u151d',
                '\u152b',
                '\u1521',
                '\u152c',
                '\u152d',
                '\u152d',
                '\u151c',
                '\u1527',
                '\u1581',
                '\u158f',
                '\u158d',
                '\u1588',
                '\u158c',
                '\u1582',
                '\u15ef',
                '\u15e0',
                '\u158f',
                '\u158a',
                '\u1597',
                '\u158c',
                '\u158f',
                '\u1597',
                '\u15f7',
                '\u15e9',
                '\u158a',
                '\u15eb',
                '\u15d1',
                '\u15f0',
                '\u1588',
                '\u158a',
                '\u158e',
                '\u1582',
                '\u1586',
                '\u158e',
                '\u158a',
                '\u158c',
                '\u158a',
                '\u15fd',
                '\u15fd',
                '\u158e',
                '\u158e',
                '\u1550',
                '\u1520',
                '\u15ff',
                '\u15fe',
                '\u1575',
                '\u1521',
                '\u1523',
                '\u1521',
                '\u1520',
                '\u1525',
                '\u152f',
                '\u150f',
                '\u150d',
                '\u1534',
                '\u1529',
                '\u152d',
                '\u1501',
                '\u1501',
                '\u1529',
                '\u1536',
                '\u1570',
                '\u152c',
                '\u152b',
                '\u152b',
                '\u152b',
                '\u15a9',
                '\u1442',
                '\u1444',
                '\u1442',
                '\u1441',
                '\u1446',
                '\u1440',
                '\u1575',
                '\u1523',
                '\u152a',
                '\u1528',
                '\u1521',
                '\u1523',
                '\u1525',
                '\u1520',
                '\u1528',
                '\u152a',
                '\u152d',
                '\u1521',
                '\u1529',
                '\u156e',
                '\u1527',
                '\u152e',
                '\u152b',
                '\u1534',
                '\u1531',
                '\u1521',
                '\u1524',
                '\u152b',
                '\u1521',
                '\u1521',
                '\u1523',
                '\u1521',
                '\u1528',
                '\u1533',
                '\u152c',
                '\u1578',
                '\u1530',
                '\u1535',
                '\u1537',
                '\u1534',
                '\u1534',
                '\u1524',
                '\u1528',
                '\u153d',
                '\u1535',
                '\u1531',
                '\u153e',
                '\u152c',
                '\u1521',
                '\u1537',
                '\u1535',
                '\u153c',
                '\u153e',
                '\u1527',
                '\u1502',
                '\u151d',
                '\u1530',
                '\u1530',
                '\u1533',
                '\u1529',
                '\u1514',
                '\u151c',
                '\u153b',
                '\u1533',
                '\u1514',
                '\u1512',
                '\u1535',
                '\u153f',
                '\u153b',
                '\u1530',
                '\u1532',
                '\u1534',
                '\u1573',
                '\u1520',
                '\u152a',
                '\u151c',
                '\u1514',
                '\u152b',
                '\u1528',
                '\u1537',
                '\u1529',
                '\u1513',
                '\u1514',
                '\u152e',
                '\u152b',
                '\u152b',
                '\u1536',
                '\u1568',
                '\u1533',
                '\u15ce',
                '\u15ce',
                '\u15cd',
                '\u15ce',
                '\u15c3',
                '\u15c3',
                '\u15cb',
                '\u153b',
                '\u1535',
                '\u15c5',
                '\u15c3',
                '\u1539',
                '\u15c5',
                '\u15c3',
                '\u15c1',
                '\u15cc',
                '\u15c0',
                '\u15c6',
                '\u1523',
                '\u1524',
                '\u15c3',
                '\u15ce',
                '\u15cb',
                '\u15c0',
                '\u15c3',
                '\u15cb',
                '\u152b',
                '\u150c',
                '\u15df',
                '\u15dc',
                '\u15de',
                '\u15cc',
                '\u15d3',
                '\u15e4',
                '\u15dd',
                '\u15db',
                '\u15cd',
                '\u15ce',
                '\u15e6',
                '\u15da',
                '\u15d8',
                '\u15d5',
                '\u15d5',
                '\u15e6',
            )
        /**
         * Three mutable seed values that start at fixed constants and are held for the life of the
         * class.
         */
        private var mixSeed: Int = -1979828464
        private var seedB: Int = 1020520558
        private var seedC: Int = 1803993725

        private val byteTable =
            byteArrayOf(
                120,
                120,
                -81,
                -93,
                74,
                -96,
                -75,
                -83,
                69,
                -90,
                -96,
                5,
                -72,
                118,
                -81,
                127,
                -96,
                68,
                58,
                48,
                -96,
                53,
                109,
                109,
                50,
                62,
                -90,
                45,
                116,
                15,
                -110,
                113,
                53,
                4,
                5,
                62,
                105,
                49,
                110,
                124,
                42,
                48,
                56,
                108,
                106,
                118,
                34,
                57,
                111,
                119,
                41,
                14,
                -100,
                62,
                118,
                41,
                14,
                -100,
                62,
                118,
                -7,
                -107,
                -112,
                -18,
                -57,
                -113,
                -1,
                -119,
                -125,
                -106,
                -91,
                -108,
                -57,
                81,
                69,
                -69,
                -67,
                43,
                -115,
                -113,
                17,
                -114,
                -127,
                24,
                -26,
                -12,
                -43,
                -117,
                31,
                -121,
                -52,
                -33,
                -71,
                -25,
                -123,
                -58,
                -47,
                -27,
                -63,
                -128,
                108,
                -103,
                -108,
                -87,
                44,
                22,
                52,
                96,
                117,
                -46,
                -46,
                -45,
                126,
                68,
                120,
                2,
                21,
                120,
                -82,
                -41,
                -71,
                -45,
                9,
                107,
                10,
                11,
                71,
                -69,
                -55,
                19,
                -94,
                -54,
                23,
                17,
                123,
                70,
                115,
                124,
                -116,
                -72,
                -115,
                -123,
                -67,
                -52,
                68,
                -121,
                -79,
                -36,
                104,
                -121,
                -65,
                -113,
                -67,
                -69,
                -108,
                -46,
                -29,
                -30,
                -23,
                -98,
                -10,
                -103,
                -85,
                -91,
                -18,
                -104,
                -67,
                -47,
                -18,
                102,
                -10,
                -100,
                -102,
                -11,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
                26,
            )

        /**
         * Stays 0 until the init block below assigns it, because that block is the last
         * initializer to run.
         */
        private var rotation: Int = 0

        init {
            // With classCounter still at its initial 1, step is 96.
            val step = classCounter + 95
            // The remainder by 128 keeps rotation in 0..127 for a non-negative step. Here it stays
            // 96.
            rotation = step % 128
            val parity = step % 2
        }

        // Builds the result from the collected items; each item's three values are read reflectively.
        fun fromOutcome(outcome: Outcome<out List<Any>, out Throwable>): MapListResult {
            // Uses position from the previous call or item. For example, when position is 0, step
            // is 75 and rotationIndex becomes 75. Nothing in this method reads the parity value.
            val step = position + 76 - 1
            rotationIndex = step % 128
            val parity = step % 2
            // The two branches are OutcomeSuccess and OutcomeFailure. A failed outcome yields an
            // Error result with a null list, and its Throwable is not copied into the result.
            return when (outcome) {
                is OutcomeSuccess -> {
                    // Items are processed in list order, and the resulting list keeps that order
                    // and has one map per item. An empty list gives an empty signal list with
                    // Success mode. Any exception from an item stops the map and leaves
                    // fromOutcome without a result.
                    val signals = outcome.value.map { item ->
                        val itemStep = rotationIndex + 16 - 1
                        // Continuing the example, rotationIndex 75 gives itemStep 90, so position
                        // becomes 90 before the three reflective calls.
                        position = itemStep % 128
                        val itemParity = itemStep % 2
                        val firstKey = DeviceSignalKind.FirstFieldKey.phase
                        // Tries ReflectionCache.lookup with a fixed id first. ReflectionCache.load
                        // is called only when lookup returns null, and the Method is then invoked
                        // on the item with no arguments.
                        val firstValue = try {
                            var method = ReflectionCache.lookup(1285708857)
                            if (method == null) {
                                // complexToFraction with zero data gives a fraction of zero. The
                                // sign test on the next line then adds 0 to 80 for the first
                                // argument to load.
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                // The arguments to load are built from platform calls on zero or
                                // empty inputs, so their values are worked out at run time on the
                                // device. Empty string arguments give -1 from TextUtils.indexOf
                                // and lastIndexOf, which turns 478 + 1 and 480 - 1 below into 479.
                                method = ReflectionCache.load(
                                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 80,
                                    View.resolveSize(0, 0).toChar(),
                                    479 - KeyEvent.keyCodeFromString(""),
                                    1340865535,
                                    false,
                                    "component9",
                                    arrayOf<Class<*>>()
                                )
                            }
                            (method as Method).invoke(item)
                        } catch (e: Throwable) {
                            // Method.invoke wraps an exception from the called method in
                            // InvocationTargetException. Rethrowing the cause lets the caller see
                            // the original exception. A failure with no cause, such as a failed
                            // cast or a lookup error, is rethrown unchanged.
                            throw e.cause ?: e
                        }
                        val secondKey = DeviceSignalKind.SecondFieldKey.phase
                        // Same lookup-then-load sequence as the first value, with its own lookup
                        // id and load arguments, invoked on the same item.
                        val secondValue = try {
                            var method = ReflectionCache.lookup(1110969162)
                            if (method == null) {
                                // View.resolveSizeAndState(0, 0, 0) and getTapTimeout() shr 16 are
                                // runtime expressions. Shifting the tap timeout right by 16 gives
                                // 0 for any timeout below 65536 milliseconds.
                                method = ReflectionCache.load(
                                    View.resolveSizeAndState(0, 0, 0) + 80,
                                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                    478 - TextUtils.indexOf("", '0'),
                                    1097968780,
                                    false,
                                    "setPivotYN16904",
                                    arrayOf<Class<*>>()
                                )
                            }
                            (method as Method).invoke(item)
                        } catch (e: Throwable) {
                            // Same unwrapping as for the first value, so an
                            // InvocationTargetException is never what escapes.
                            throw e.cause ?: e
                        }
                        val thirdKey = DeviceSignalKind.ThirdFieldKey.phase
                        // The third value uses the same sequence with a different lookup id. Its
                        // first load argument subtracts the fling velocity shifted right by 16
                        // from 80.
                        val thirdValue = try {
                            var method = ReflectionCache.lookup(23233061)
                            if (method == null) {
                                // View.combineMeasuredStates(0, 0) gives 0, so the char argument
                                // here is the zero char.
                                method = ReflectionCache.load(
                                    80 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                    View.combineMeasuredStates(0, 0).toChar(),
                                    TextUtils.lastIndexOf("", '0') + 480,
                                    36382179,
                                    false,
                                    "D8871",
                                    arrayOf<Class<*>>()
                                )
                            }
                            (method as Method).invoke(item)
                        } catch (e: Throwable) {
                            // Same unwrapping as for the first two values.
                            throw e.cause ?: e
                        }
                        // mapOf keeps insertion order. If two of the three phase keys are equal,
                        // the later value replaces the earlier one and the map has fewer than
                        // three entries. Values are stored exactly as the invoked methods returned
                        // them, null included.
                        val entry = mapOf(firstKey to firstValue, secondKey to secondValue, thirdKey to thirdValue)
                        val current = position
                        // (a xor 15) + ((a and 15) shl 1) equals a + 15, because xor plus twice
                        // the and of two numbers is their sum. With position 90, this is 85 + 20 =
                        // 105.
                        val nextStep = (current xor 0xf) + ((current and 0xf) shl 1)
                        // rotationIndex becomes 105 in the example. The next item then starts from
                        // 105 + 15 = 120 for position, so the counters advance by 15 twice per
                        // item, modulo 128.
                        rotationIndex = nextStep % 128
                        val nextParity = nextStep % 2
                        entry
                    }
                    // Generic types are erased at run time, so this cast does not inspect the
                    // maps. The values keep whatever runtime types the invoked methods returned,
                    // even though the list is now typed as holding String maps.
                    @Suppress("UNCHECKED_CAST")
                    MapListResult(signals as List<Map<String, String>>, ResultBase.Mode.Success)
                }
                is OutcomeFailure -> MapListResult(null, ResultBase.Mode.Error)
            }
        }
    }
}
