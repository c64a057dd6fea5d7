/*
 * Tests the batch date checks and the conversion of a Date to an int of the form yyyyMMdd. The
 * first test covers a leap day, a trailing character, and elapsed-day checks relative to the
 * current clock. The second runs four pool threads over separate day ranges and counts any result
 * that differs from the thread's own SimpleDateFormat, expecting zero mismatches in every thread.
 */
package jp.bravivan.jfk.batch.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.bravivan.jfk.batch.common.exception.BatchSystemException;

import org.junit.jupiter.api.Test;

/**
 * バッチの日付チェック（CheckUtil）と日付変換（DateUtil）のテスト。
 */
class CheckUtilTest {

    /** 日付のあとに文字が続く値は日付でない。前の年の同じ日は経過している */
    @Test
    void checksDates() throws Exception {
        // 2024 is a leap year, so 20240229 must be accepted.
        assertTrue(CheckUtil.isDate("20240229"));
        assertFalse(CheckUtil.isDate("20240101x"));
        // With a trailing character, isEllapsedDay throws instead of returning false.
        assertThrows(BatchSystemException.class, () -> CheckUtil.isEllapsedDay("20240101x"));
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Both values depend on the current date: the same day one year back counts as elapsed,
        // but today does not.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertTrue(CheckUtil.isEllapsedDay(format.format(lastYear.getTime())));
        assertFalse(CheckUtil.isEllapsedDay(format.format(new Date())));
    }

    /** 複数のスレッドから同時に変換しても、それぞれの日付になる */
    @Test
    void formatsDatesFromManyThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Integer>> wrong = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // Each worker covers 20000 consecutive days from the epoch onward. For example, worker
            // 3 starts at day 60000, and 86400000 is the number of milliseconds in a day.
            long start = t * 20000L;
            wrong.add(pool.submit(() -> {
                // SimpleDateFormat is not thread-safe, so each worker builds its own reference
                // formatter; both sides use the default time zone.
                SimpleDateFormat own = new SimpleDateFormat("yyyyMMdd");
                int count = 0;
                for (long day = start; day < start + 20000; day++) {
                    Date date = new Date(day * 86400000L);
                    if (DateUtil.formatDateToInt(date) != Integer.parseInt(own.format(date))) {
                        count++;
                    }
                }
                return count;
            }));
        }
        for (Future<Integer> f : wrong) {
            // get waits for each worker and rethrows any failure inside it wrapped in
            // ExecutionException.
            assertEquals(0, f.get());
        }
        pool.shutdown();
    }
}
