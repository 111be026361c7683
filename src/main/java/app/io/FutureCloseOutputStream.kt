/*
 * Returns an OutputStream that accepts gzip data and writes the decompressed bytes to a target
 * stream. createGunzipWriter connects a pipe and submits a CopyTask to a shared cached thread
 * pool. The task reads the pipe through GZIPInputStream and copies the result into the target. The
 * caller gets the pipe's write end, and closing it closes the pipe and then blocks until the copy
 * task ends, so decompression errors come out of close().
 */
package app.io

import java.io.FilterOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.zip.GZIPInputStream

class FutureCloseOutputStream private constructor(out: OutputStream, private val copyFuture: Future<Void>) :
    FilterOutputStream(out) {
    override fun close() {
        try {
            // Closing the pipe's write end gives the reading task end-of-stream. The finally block
            // makes the wait happen even if this close throws.
            super.close()
        } finally {
            // A failed copy (corrupt or truncated data) throws its IOException here.
            awaitResult(copyFuture)
        }
    }

    private class CopyTask(
        private val input: InputStream,
        private val output: OutputStream
    ) : Callable<Void> {
        @Throws(IOException::class)
        override fun call(): Void? {
            // The constructor reads the gzip header, so it blocks until the writer has sent those
            // bytes.
            val gzipIn = GZIPInputStream(input)
            try {
                gzipIn.copyTo(output, 1024)
            } finally {
                // The finally block closes both the pipe's read end and the target stream, whether
                // or not the copy succeeded.
                gzipIn.close()
                output.close()
            }
            return null
        }
    }

    companion object PipeFactory {
        /**
         * A cached pool starts a new thread when no idle one is free, so each open writer can have
         * its own copy thread.
         */
        private val executor: ExecutorService = Executors.newCachedThreadPool()

        @Throws(IOException::class)
        fun createGunzipWriter(finalOut: OutputStream): FutureCloseOutputStream {
            val gunzipInput = PipedInputStream()
            val gunzipOutput = PipedOutputStream(gunzipInput)
            val copyFuture = executor.submit(CopyTask(gunzipInput, finalOut))
            return FutureCloseOutputStream(gunzipOutput, copyFuture)
        }

        @Throws(IOException::class)
        private fun <T> awaitResult(future: Future<T>): T {
            // After an InterruptedException the loop calls get() again, so close() keeps waiting
            // for the task to finish even when interrupted.
            while (true) {
                try {
                    // Ah, futures! Where synchronous IOException and InterruptedException
                    // meet asynchronous ExecutionException. All live here together in
                    // operational harmony.
                    return future.get()
                } catch (expected: InterruptedException) {
                } catch (e: ExecutionException) {
                    // An IOException from the task is rethrown as it is. An Error or
                    // RuntimeException is rethrown unwrapped, and any other cause is wrapped in a
                    // RuntimeException.
                    val cause: Throwable = e.cause!!
                    ExceptionUtils.throwIfInstance(cause, IOException::class.java)
                    throw ExceptionUtils.asRuntimeException(cause)
                }
            }
        }
    }
}
