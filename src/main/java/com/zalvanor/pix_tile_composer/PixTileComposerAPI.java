/*
 * Declares a JNI binding to the PixTileComposerAPI native library, which its static initializer
 * loads when the class is first initialised. Descriptor classes describe each input and output.
 * CreateTileComposer returns a long instance handle, and the other natives take that handle to put
 * elementary-stream units per input, get composed video and audio per output, reconfigure, query
 * rates, flush and destroy.
 */
package com.zalvanor.pix_tile_composer;

public class PixTileComposerAPI
{
	//request tc_in infos to agent
	public class tc_in_descr_s
	{
		/**
		 * tc_in_descr_s is a non-static inner class, so an instance needs an enclosing object, as
		 * in api.new tc_in_descr_s(). Unset fields stay 0.
		 */
		public int iId;
		public int iAngle;
		public int iVideoRate;
		public int iAudioRate;
		public int iTotalRate;
		public int iNumOfCol;
		public int iNumOfRow;
		public int iPicWidth;
		public int iPicHeight;
	};
	
	/**
	 * 16*4 = 64, the same value as MAX_NUM_OF_OUTPUT. It sizes the two id arrays in
	 * tc_out_descr_s.
	 */
	public static final int MAX_NUM_OF_MERGING_TILE = 16*4;
	
	//request tc_out infos to agent
	public class tc_out_descr_s
	{
		public int iId;
		public int bVideoOnly;
		public int iNumOfMergingTile;
		
		/**
		 * Both id arrays are always allocated with 64 entries, whatever value iNumOfMergingTile
		 * holds.
		 */
		public int[] pInputIdList = new int[MAX_NUM_OF_MERGING_TILE];

		public int[] pTileIdList = new int[MAX_NUM_OF_MERGING_TILE];
		
		public int iOneAudioId;
		public int iPicWidth;
		public int iPicHeight;
		public int iNumOfCol;
		public int iNumOfRow;
	};
	
	//codec type
	public static final int TC_CODEC_TYPE_NONE	= 0x04000000;
	/**
	 * 0x04000000 | 1 = 0x04000001. Video codec values sit in the 0x04 top byte and the audio
	 * codecs from 0x05000001 upward in 0x05.
	 */
	public static final int TC_CODEC_TYPE_HEVC	= (TC_CODEC_TYPE_NONE | 1);
	public static final int TC_CODEC_TYPE_AACLC	= 0x05000001;
	public static final int TC_CODEC_TYPE_HEAACV1	= 0x05000002;
	public static final int TC_CODEC_TYPE_HEAACV2	= 0x05000003;
	public static final int TC_CODEC_TYPE_MP3		= 0x05000004;

	public static final int TC_CODEC_TYPE_AC3 = 0x05000005;
	public static final int TC_CODEC_TYPE_DTS = 0x05000006;
	
	public static final int MAX_NUM_OF_INPUT = 16;
	
	//tile composed output description
	public static final int MAX_NUM_OF_OUTPUT = 64;
	
	//elementary stream(VIDEO/AUDIO)
	public class tc_es_s
	{
		/**
		 * tc_es_s is also a non-static inner class, so it needs an enclosing PixTileComposerAPI
		 * instance.
		 */
		public int iCodecType; // Codec Type e.g.) TC_CODEC_TYPE_HEVC, TC_CODEC_TYPE_AACLC,...
		public int bKeyFrame;
		public int iCSDSize;
		/**
		 * Java long is signed, so a 64-bit unsigned timestamp above Long.MAX_VALUE shows up here
		 * as a negative number.
		 */
		public long ui64Pts;
		public long ui64Dts;
		public int bDiscontinuity;
		public int bEOF;
		public int bReconfigure;
		public int iOffsetCSD;
		public int iTotalSize;
		public int iDataSize;
		
		public byte[] pData;
	};
	
	static
	{
		// This runs on class initialisation, separately from SkDrmAgent's loading; if the library
		// cannot be found, the first use of the class fails with an error.
		System.loadLibrary("PixTileComposerAPI");
	}
	
	//constructor
	public native long CreateTileComposer(int iNumOfInput,tc_in_descr_s[] ptTcInDescr,int iNumOfOutput,tc_out_descr_s[] ptTcOutDescr);
	//destructor
	public native int DestroyTileComposer(long lInstance);
	
	//es put
	public native int PutTileComposerEs(long lInstance,int iInputId,tc_es_s ptEs,int iEnqueueOnly);
	//es get(tile composed video es)
	public native int GetTileComposedVideo(long lInstance,int iOutputId,tc_es_s ptEs,int iSkipVideo);
	//es get(tile composed audio es)
	public native int GetTileComposedAudio(long lInstance,int iOutputId,tc_es_s[] ptEs,int iOutputIdAudio);
	//reconfigure output
	public native int ReconfigureOutput(long lInstance,int iInputId,int[] pOutputIdList,int[] pMergingTileIdList);
	//get estimated video es rate
	public native int GetEstimatedTcVidEsRate(long lInstance,int iInputId);
	//get audio es rate
	public native int GetTcAudEsRate(long lInstance,int iInputId,int[] piAudEsRate,int[] piIsConnectedAudio);
	//flush module
	public native int FlushAll(long lInstance,int iInputId);
	//flush module
	public native int Flush(long lInstance,int iInputId,int iRendering);
	//get version string
	public native String GetTileComposerVersion();
	
}
