/*
 * Asks a list of image header parsers, in list order, for an image's orientation or its type,
 * reading the image from a file descriptor, an input stream or a byte buffer. Each public method
 * wraps its source in a small callback (g for orientation, h for type). The callback lets one
 * parser read the source and then runs a cleanup step on the source in a finally block. The
 * private loops d and h run that callback over the list and stop at the first parser that gives a
 * definite answer. Orientation -1 and ImageType.UNKNOWN mean "no answer". They are returned when
 * no parser succeeds, and also when a stream or buffer argument is null.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ImageHeaderParserUtils {
    /**
     * Callback that reads an orientation through one parser; d treats a result of -1 as "this
     * parser could not tell" and moves on.
     */
    private interface g {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Type counterpart of g; h treats UNKNOWN the way d treats -1.
     */
    private interface h {
        ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream stream = null;
                try {
                    // Each parser gets a new buffered stream built over the descriptor, so what
                    // one parser consumed does not carry over to the next.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    int parseOrientation = parser.getOrientation(stream, byteArrayPool);
                    return parseOrientation;
                } finally {
                    // The stream stays null only if building it threw, so release is skipped in
                    // that case and runs in every other case, including when the parser throws.
                    if (stream != null) {
                        stream.release();
                    }
                    // Called again after every attempt, whether it returned or threw, and its
                    // result is discarded; only its effect on the descriptor matters here.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Every parser reads the same stream in turn, so the code needs mark and reset to replay
        // the same bytes; a stream that reports no mark support is wrapped first.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Read limit of 5242880 bytes: under the InputStream contract, reset may throw IOException
        // if a parser reads more than this past the mark.
        is.mark(5242880);
        // The parameter is was reassigned above, so it is copied into a variable that is never
        // reassigned, which the anonymous class below is allowed to capture.
        InputStream myIs = is ;
        return d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(myIs, byteArrayPool);
                } finally {
                    // Resetting in finally puts the stream back at the mark after every parser,
                    // even one that threw, so the next parser and the caller start from the same
                    // position.
                    myIs.reset();
                }
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
        // A null buffer returns -1 without consulting any parser.
        if (buffer == null) {
            return -1;
        }
        return d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    // Called on the shared buffer after each parser, whether it returned or threw,
                    // before the next parser reads the same buffer.
                    com.bumptech.glide.util.a.d(buffer);
                }
            }
        });
    }

    /**
     * Returns the first result other than -1, in list order. An empty list, or one where every
     * parser answers -1, gives -1. Example: results -1, 6, 3 return 6, and the third parser is
     * never called. An IOException from any parser ends the loop and propagates to the caller.
     */
    private static int d(List<ImageHeaderParser> parsers, g parser) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int orientation = parser.a((ImageHeaderParser) parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageType getType(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream stream = null;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    ImageType parsedType = parser.getType(stream);
                    return parsedType;
                } finally {
                    if (stream != null) {
                        stream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            // A null stream gives UNKNOWN rather than an exception; the steps that follow use the
            // same mark-and-reset scheme as the stream variant of getOrientation.
            return ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        InputStream myIs = is ;
        return h(parsers, new h() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(myIs);
                } finally {
                    myIs.reset();
                }
            }
        });
    }

    /**
     * Unlike the other variants, this one takes no ArrayPool, since getType(ByteBuffer) is passed
     * only the buffer.
     */
    public static ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        return h(parsers, new h() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    com.bumptech.glide.util.a.d(buffer);
                }
            }
        });
    }

    /**
     * Returns the first type other than UNKNOWN, in list order. An empty list, or one where every
     * parser answers UNKNOWN, gives UNKNOWN.
     */
    private static ImageType h(List<ImageHeaderParser> parsers, h parser) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageType type = parser.a((ImageHeaderParser) parsers.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }
}
