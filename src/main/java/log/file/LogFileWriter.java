/*
 * Appends one line with a timestamp, tag and message to a dated text file in the logger's
 * directory, then removes the oldest file when the directory holds too many. The work runs as a
 * coroutine body with no suspension points, and an IOException ends it quietly.
 */
package log.file;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import kotlin.jvm.functions.Function2;

public final class LogFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileLogger config;
    public final String tag;
    public final String message;

    public LogFileWriter(FileLogger config, String tag, String message, Continuation continuation) {
        super(2, continuation);
        this.config = config;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = tag;
        String str2 = message;
        return new LogFileWriter(config, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LogFileWriter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileLogger config = this.config;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {

            // The file name and the entry timestamp come from two separate formats, so every entry
            // whose date formats to "X" lands in the one file "X.txt".
            String format = config.fileDateFormat.format(new Date());
            String format2 = config.entryDateFormat.format(new Date());
            String str = format + ".txt";
            File file = config.logDirectory;
            if (!file.exists()) {
                file.mkdirs();
            }
            // The true flag opens the file in append mode, so earlier entries in it stay.
            Writer fileWriter = new FileWriter(new File(file, str), true);
            try {
                fileWriter.append( format2 + " : " + tag + " - " + message + "\n");
                fileWriter.flush();
            } finally {
                fileWriter.close();
            }

            // Once more than two log files exist, delete the oldest one.
            File file2 = config.logDirectory;
            config.getClass();
            File[] listFiles = file2.listFiles();
            // listFiles gives null when the directory cannot be read, which skips pruning. Only
            // one file goes per write, so five files drop to four.
            if (listFiles != null && listFiles.length > 2) {
                int length = listFiles.length;
                File file3 = null;
                for (int i = 0; i < length; i++) {
                    File file4 = listFiles[i];
                    // Long.MAX_VALUE lets the first file win the first comparison, and the strict
                    // test keeps the earliest-listed file on equal times: for times 5, 3, 3 the
                    // first 3 is chosen.
                    if ((file3 != null ? file3.lastModified() : Long.MAX_VALUE) > file4.lastModified()) {
                        file3 = file4;
                    }
                }
                if (file3 != null) {
                    file3.delete();
                }
            }
        } catch (IOException unused) {
        }
        return Unit.INSTANCE;
    }
}
