/*
 * Returns the context's ContentResolver and, through its companion, stores a value into a map
 * reached by reflection. The companion's four counters advance on every call and choose branches
 * by their parity. putHiddenEntry folds two longs into one and boxes the result through a Long
 * method named by decodeString. It then takes the map from EntryMapHolder.component5 and calls a
 * Map method, also named by decodeString, with a decoded key. decodeString maps the key grid and
 * gets gridSize from methods fetched by id from ReflectedFunctionCacheReal, reverses a
 * two-character grid substitution, then XORs each char.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class HiddenMethodInvoker internal constructor(
  private val context: Context
) : (Any?) -> ContentResolver {

  /**
   * Delegates to getContentResolver, which ignores the argument.
   */
  override fun invoke(input: Any?): ContentResolver {
    val counter = stateFlagA + 53
    stateFlagB = counter % 128
    val resolver = getContentResolver(input)
    val counter2 = stateFlagA + 65
    stateFlagB = counter2 % 128
    // Every write to stateFlagA and stateFlagB in this class keeps stateFlagA even and stateFlagB
    // odd, starting from 0 and 1, so counter2 is odd here and this throw is not reached. For
    // example, a first call sets stateFlagB to 53, then stateFlagA to 106, and counter2 becomes
    // 171.
    if ((if (counter2 % 2 == 0) 0 else 1) == 0) {
      throw NullPointerException()
    }
    return resolver
  }

  fun getContentResolver(input: Any?): ContentResolver {
    val counter = stateFlagB + 103
    stateFlagA = counter % 128
    val contentResolver = context.contentResolver
    val counter2 = stateFlagB + 53
    stateFlagA = counter2 % 128
    // With stateFlagB odd, counter2 is even, so the condition yields 1 and nothing is thrown.
    if ((if (counter2 % 2 != 0) 0 else 1) != 1) {
      throw NullPointerException()
    }
    return contentResolver
  }

  companion object {
    /**
     * Bytes that decodeSegment reads; initStatics sets them.
     */
    private var stringBytes: ByteArray? = null
    private var initialKey: Int = 0
    private var stateIndexA: Int = 0
    private var stateIndexB: Int = 1
    private var stateFlagA: Int = 0
    private var stateFlagB: Int = 1
    /**
     * Grid characters; decodeString maps each one through a resolved method into a fresh array
     * before using them as the lookup table.
     */
    private var keyChars: CharArray? = charArrayOf()
    /**
     * Its code is passed to the resolved method that yields gridSize.
     */
    private var keyChar: Char = '\u4E30'

    /**
     * Runs when the companion is initialized, so stringBytes is set before any companion method
     * can read it.
     */
    init {
      initStatics()
    }

    private fun initStatics() {
      stringBytes = ByteArray(0)
      initialKey = 51
    }

    // Decodes a pair-substitution encoded string into result[0]
    private fun decodeString(length: Int, shift: Byte, encoded: String?, result: Array<Any?>) {
      val counter = stateIndexA + 23
      stateIndexB = counter % 128
      val chars: CharArray?
      if ((if (counter % 2 == 0) 64 else 97) != 64) {
        chars = encoded?.toCharArray()
      } else {
        @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
        val trap = 93 / 0
        chars = encoded?.toCharArray()
      }
      // Passed by reference into the resolved methods; its row and column fields are read after
      // those calls.
      val state = PairState()
      var keys = keyChars
      // Builds a mapped copy, so keyChars itself is left unchanged.
      if (keys != null) {
        val size = keys.size
        val mapped = CharArray(size)
        var index = 0
        while (index < size) {
          val loopCounter = stateIndexB + 111
          stateIndexA = loopCounter % 128
          // loopCounter is stateIndexB plus 111 with stateIndexB odd, so it is even and each
          // iteration takes the lower path, which advances index by one.
          if (loopCounter % 2 != 0) {
            val keyCode = keys[index].code
            mapped[index] = try {
              // Looks the method up by id first and resolves it only when the lookup yields null.
              // The same id serves the key mapping and gridSize.
              var method: Any? = ReflectedFunctionCacheReal.lookup(-324951171)
              if (method == null) {
                val minVolume = AudioTrack.getMinVolume()
                val segmentOffset: Byte = -1
                val segmentLength = (segmentOffset + 1).toByte()
                method = ReflectedFunctionCacheReal.resolve(
                  51 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                  (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                  TextUtils.getTrimmedLength("") + 5435,
                  -270007109,
                  false,
                  decodeSegment(segmentOffset.toInt(), segmentLength.toShort(), segmentLength.toShort()),
                  arrayOf<Class<*>>(Integer.TYPE)
                )
              }
              (method as Method).invoke(null, keyCode) as Char
            } catch (e: Throwable) {
              // Unwraps the reflective wrapper so the callee's own exception propagates; a
              // throwable without a cause is rethrown as is.
              throw e.cause ?: e
            }
            index = index ushr 1
            continue
          }
          val keyCode = keys[index].code
          mapped[index] = try {
            var method: Any? = ReflectedFunctionCacheReal.lookup(-324951171)
            if (method == null) {
              val segmentOffset: Byte = -1
              val segmentLength = (segmentOffset + 1).toByte()
              method = ReflectedFunctionCacheReal.resolve(
                50 - TextUtils.lastIndexOf("", '0'),
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 5435,
                -270007109,
                false,
                decodeSegment(segmentOffset.toInt(), segmentLength.toShort(), segmentLength.toShort()),
                arrayOf<Class<*>>(Integer.TYPE)
              )
            }
            (method as Method).invoke(null, keyCode) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          index++
        }
        keys = mapped
      }
      val keyCode = keyChar.code
      // gridSize is the code of the Char that the resolved method returns for keyChar. It then
      // serves as the row length of the key grid.
      val gridSize = try {
        var method: Any? = ReflectedFunctionCacheReal.lookup(-324951171)
        if (method == null) {
          val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
          val packedPosition2 = ExpandableListView.getPackedPositionForChild(0, 0)
          val segmentOffset: Byte = -1
          val segmentLength = (segmentOffset + 1).toByte()
          method = ReflectedFunctionCacheReal.resolve(
            51 - Gravity.getAbsoluteGravity(0, 0),
            ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar(),
            (if (packedPosition2 < 0L) -1 else if (packedPosition2 == 0L) 0 else 1) + 5436,
            -270007109,
            false,
            decodeSegment(segmentOffset.toInt(), segmentLength.toShort(), segmentLength.toShort()),
            arrayOf<Class<*>>(Integer.TYPE)
          )
        }
        ((method as Method).invoke(null, keyCode) as Char).code
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      val decoded = CharArray(length)
      val pairLimit: Int
      // An odd length leaves one unpaired char at the end, which is decoded alone by subtracting
      // shift. For example, length 7 gives pairLimit 6 and decoded[6] = chars[6] - shift.
      if (length % 2 != 0) {
        pairLimit = length - 1
        decoded[pairLimit] = (chars!![pairLimit].code - shift).toChar()
      } else {
        pairLimit = length
      }
      if (pairLimit > 1) {
        state.index = 0
        while (state.index < pairLimit) {
          state.first = chars!![state.index]
          state.second = chars[state.index + 1]
          // Two equal chars skip the grid; each is only shifted back by shift.
          if (state.first == state.second) {
            decoded[state.index] = (state.first.code - shift).toChar()
            decoded[state.index + 1] = (state.second.code - shift).toChar()
          } else {
            val matchColumn = try {
              val args = arrayOf<Any?>(
                state, state, gridSize, state, state, gridSize, state,
                state, gridSize, state, state, gridSize, state
              )
              var method: Any? = ReflectedFunctionCacheReal.lookup(-698739523)
              if (method == null) {
                val minVolume = AudioTrack.getMinVolume()
                method = ReflectedFunctionCacheReal.resolve(
                  69 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                  (18758 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                  1786 - TextUtils.lastIndexOf("", '0', 0),
                  -720129157,
                  false,
                  "",
                  arrayOf<Class<*>>(
                    Any::class.java, Any::class.java, Integer.TYPE, Any::class.java,
                    Any::class.java, Integer.TYPE, Any::class.java, Any::class.java, Integer.TYPE,
                    Any::class.java, Any::class.java, Integer.TYPE, Any::class.java
                  )
                )
              }
              (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            // Taken when the returned column equals state.col2. The first index comes from another
            // resolved method, and the second is row2 * gridSize + col2.
            if ((if (matchColumn == state.col2) 1 else 0) != 0) {
              val firstIndex = try {
                val args = arrayOf<Any?>(
                  state, state, gridSize, gridSize, state, state,
                  gridSize, gridSize, state, gridSize, state
                )
                var method: Any? = ReflectedFunctionCacheReal.lookup(-1796904901)
                if (method == null) {
                  val offset = 56 - TextUtils.getOffsetBefore("", 0)
                  val maxVolume = AudioTrack.getMaxVolume()
                  method = ReflectedFunctionCacheReal.resolve(
                    offset,
                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 41093).toChar(),
                    TextUtils.indexOf("", '0', 0) + 617,
                    -1750282243,
                    false,
                    "",
                    arrayOf<Class<*>>(
                      Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                      Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java,
                      Integer.TYPE, Any::class.java
                    )
                  )
                }
                (method as Method).invoke(null, *args) as Int
              } catch (e: Throwable) {
                throw e.cause ?: e
              }
              val secondIndex = state.row2 * gridSize + state.col2
              decoded[state.index] = keys!![firstIndex]
              decoded[state.index + 1] = keys[secondIndex]
            } else if ((if (state.row1 == state.row2) 1 else 22) != 22) {
              // Same row: both columns move one step left with wraparound. With gridSize 5, column
              // 0 becomes (0 + 5 - 1) % 5 = 4, and column 3 becomes 2.
              state.col1 = (state.col1 + gridSize - 1) % gridSize
              state.col2 = (state.col2 + gridSize - 1) % gridSize
              val firstIndex = state.row1 * gridSize + state.col1
              val secondIndex = state.row2 * gridSize + state.col2
              decoded[state.index] = keys!![firstIndex]
              decoded[state.index + 1] = keys[secondIndex]
            } else {
              // Different rows and columns: each char takes the other's column in its own row. For
              // example, (1, 0) and (3, 4) give indices 1*g+4 and 3*g+0.
              val firstIndex = state.row1 * gridSize + state.col2
              val secondIndex = state.row2 * gridSize + state.col1
              decoded[state.index] = keys!![firstIndex]
              decoded[state.index + 1] = keys[secondIndex]
            }
          }
          // pairLimit is always even, so stepping by two keeps state.index + 1 within range.
          state.index += 2
        }
      }
      var position = 0
      // Every decoded char is XORed here, including the unpaired last one.
      while ((if (position < length) 0 else 1) != 1) {
        val xorCounter = stateIndexB + 105
        stateIndexA = xorCounter % 128
        // stateIndexB is odd, so xorCounter is even, and each pass applies 0x359a and advances
        // position by one.
        if ((if (xorCounter % 2 != 0) 0 else 1) != 0) {
          decoded[position] = (decoded[position].code xor 0x359a).toChar()
          position++
          continue
        }
        decoded[position] = (decoded[position].code xor 0x1268).toChar()
        position += 117
      }
      val text = String(decoded)
      val finalCounter = stateIndexB + 65
      stateIndexA = finalCounter % 128
      // The text is handed back through result[0] rather than a return value.
      result[0] = text
    }

    /**
     * Produces 2 * length + 1 chars. The first has code base * 2 + 116, and each next one
     * subtracts the following stringBytes entry, starting at index offset + 5. Every call here
     * passes length 0, which yields one char without reading stringBytes.
     */
    private fun decodeSegment(offset: Int, length: Short, base: Short): String {
      val size = length * 2 + 1
      var position = offset + 4
      var value = base * 2 + 116
      val source = stringBytes
      val out = ByteArray(size)
      var index = -1
      val last = size - 1
      if (source == null) {
        index = -1
        value = -last + value
      }
      while (true) {
        index++
        out[index] = value.toByte()
        if (index == last) {
          return String(CharArray(size) { (out[it].toInt() and 0xff).toChar() })
        }
        position++
        value = -source!![position] + value
      }
    }

    /**
     * Puts an entry, keyed by a decoded string, into the map returned by
     * EntryMapHolder.component5() via reflection.
     */
    @JvmStatic
    fun putHiddenEntry(keyFirstPart: Long, keySecondPart: Long) {
      // The high 32 bits of keySecondPart drop out, and its low 32 bits are XORed into the upper
      // half. For example, 5 and 1 give 0x1_0000_0005.
      val hash = keyFirstPart xor (keySecondPart shl 32)
      StaticFieldHolder::class.java.getField("").get(null)
      // Both updates keep stateFlagA even and stateFlagB odd.
      val counter = stateFlagB + 123
      stateFlagA = counter % 128
      val counter2 = stateFlagA + 35
      stateFlagB = counter2 % 128
      val boxedHash = try {
        val methodName = arrayOfNulls<Any>(1)
        // The shift adds 0 whenever touch slop is below 256, which gives length 7.
        decodeString(
          7 - (ViewConfiguration.getTouchSlop() shr 8),
          ((KeyEvent.getMaxKeyCode() shr 16) + 103).toByte(),
          "",
          methodName
        )
        // The decoded name must match a public static Long method that takes one primitive long;
        // its return value becomes boxedHash.
        val method = Long::class.javaObjectType.getMethod(methodName[0] as String, java.lang.Long.TYPE)
        method.isAccessible = true
        method.invoke(null, hash)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // Reads the static INSTANCE field and calls component5 on that value to obtain the map.
      val holder = EntryMapHolder::class.java.getField("INSTANCE").get(null)
      val map = try {
        val method = EntryMapHolder::class.java.getMethod("component5")
        method.isAccessible = true
        method.invoke(holder)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      val entryKeyHolder = arrayOfNulls<Any>(1)
      decodeString(
        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 3,
        (TextUtils.indexOf("", '0', 0, 0) + 101).toByte(),
        "",
        entryKeyHolder
      )
      val entryKey = entryKeyHolder[0] as String
      try {
        val methodName = arrayOfNulls<Any>(1)
        decodeString(
          ((Process.getThreadPriority(0) + 20) shr 6) + 3,
          (110 - TextUtils.getOffsetAfter("", 0)).toByte(),
          "",
          methodName
        )
        // Finds a Map method with two Object parameters and invokes it on the map with entryKey
        // and boxedHash.
        val method = Map::class.java.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
        method.isAccessible = true
        method.invoke(map, entryKey, boxedHash)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
  }

}
