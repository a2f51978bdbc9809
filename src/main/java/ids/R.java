package ids;

/**
 * The language names that LocaleUtils shows.
 */
public final class R {

    public static final class string {
        public static final int en_ALL = com.dormevo.lite.tvlexpense.R.string.en_ALL;
        public static final int zh_TW = com.dormevo.lite.tvlexpense.R.string.zh_TW;
        public static final int DE = com.dormevo.lite.tvlexpense.R.string.DE;
        public static final int DK = com.dormevo.lite.tvlexpense.R.string.DK;
        public static final int BA = com.dormevo.lite.tvlexpense.R.string.BA;
        public static final int ZH = com.dormevo.lite.tvlexpense.R.string.ZH;
        public static final int RS_Latn = com.dormevo.lite.tvlexpense.R.string.RS_Latn;
        public static final int RS = com.dormevo.lite.tvlexpense.R.string.RS;
        public static final int IT = com.dormevo.lite.tvlexpense.R.string.IT;
        public static final int PT = com.dormevo.lite.tvlexpense.R.string.PT;
        public static final int NL = com.dormevo.lite.tvlexpense.R.string.NL;
        public static final int NO = com.dormevo.lite.tvlexpense.R.string.NO;
        public static final int FR = com.dormevo.lite.tvlexpense.R.string.FR;
        public static final int JA = com.dormevo.lite.tvlexpense.R.string.JA;
        public static final int ES = com.dormevo.lite.tvlexpense.R.string.ES;
        public static final int ID = com.dormevo.lite.tvlexpense.R.string.ID;
        public static final int IN = com.dormevo.lite.tvlexpense.R.string.IN;
        public static final int RU = com.dormevo.lite.tvlexpense.R.string.RU;
        public static final int SV = com.dormevo.lite.tvlexpense.R.string.SV;
        public static final int HU = com.dormevo.lite.tvlexpense.R.string.HU;
        public static final int SL = com.dormevo.lite.tvlexpense.R.string.SL;
        public static final int CS_CZ = com.dormevo.lite.tvlexpense.R.string.CS_CZ;
        public static final int KO = com.dormevo.lite.tvlexpense.R.string.KO;
        public static final int PL = com.dormevo.lite.tvlexpense.R.string.PL;
        public static final int UK = com.dormevo.lite.tvlexpense.R.string.UK;
        public static final int RO = com.dormevo.lite.tvlexpense.R.string.RO;
        public static final int HR = com.dormevo.lite.tvlexpense.R.string.HR;
        public static final int CA = com.dormevo.lite.tvlexpense.R.string.CA;
        public static final int BG = com.dormevo.lite.tvlexpense.R.string.BG;
        public static final int LT = com.dormevo.lite.tvlexpense.R.string.LT;
        public static final int TR = com.dormevo.lite.tvlexpense.R.string.TR;
        public static final int SK = com.dormevo.lite.tvlexpense.R.string.SK;
        public static final int LV = com.dormevo.lite.tvlexpense.R.string.LV;
        public static final int ET = com.dormevo.lite.tvlexpense.R.string.ET;
        public static final int SQ = com.dormevo.lite.tvlexpense.R.string.SQ;
        public static final int VI = com.dormevo.lite.tvlexpense.R.string.VI;
        public static final int TH = com.dormevo.lite.tvlexpense.R.string.TH;
        public static final int EL = com.dormevo.lite.tvlexpense.R.string.EL;
        public static final int FI = com.dormevo.lite.tvlexpense.R.string.FI;
        public static final int MS = com.dormevo.lite.tvlexpense.R.string.MS;
        public static final int FIL = com.dormevo.lite.tvlexpense.R.string.FIL;
        public static final int AR = com.dormevo.lite.tvlexpense.R.string.AR;
        public static final int HE = com.dormevo.lite.tvlexpense.R.string.HE;
        public static final int CA_en = com.dormevo.lite.tvlexpense.R.string.CA_en;
        public static final int UK_en = com.dormevo.lite.tvlexpense.R.string.UK_en;
        public static final int AU_en = com.dormevo.lite.tvlexpense.R.string.AU_en;
    }
}
