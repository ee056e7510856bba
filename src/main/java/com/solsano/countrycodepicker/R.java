package com.solsano.countrycodepicker;

public final class R {

  private R(){ }

  public static final class array {
    public static int DialingCountryCode = 2130903040;

    private array() {
    }
  }

  public static final class drawable {
    public static int ic_arrow_down = 2131231730;

    public static int ic_cancel = 2131231762;

    public static int ic_launcher_background = 2131231888;

    public static int ic_launcher_foreground = 2131231889;

    public static int search_icon = 2131233625;

    private drawable() {
    }
  }

  public static final class font {
    public static int app_font = 2131296256;

    public static int avenir_heavy = 2131296257;

    public static int avenir_light = 2131296258;

    public static int avenir_regular = 2131296259;

    private font() {
    }
  }

  public static final class string {
    public static int Kyrgyzstan = 2131951618;

    public static int afghanistan = 2131951656;

    public static int albania = 2131951779;

    public static int algeria = 2131951782;

    public static int american_samoa = 2131951788;

    public static int andorra = 2131951794;

    public static int angola = 2131951799;

    public static int anguilla = 2131951801;

    public static int antigua_and_barbuda = 2131951805;

    public static int argentina = 2131951812;

    public static int armenia = 2131951814;

    public static int aruba = 2131951830;

    public static int australia = 2131951833;

    public static int austria = 2131951835;

    public static int azerbaijan = 2131951839;

    public static int bahamas = 2131951843;

    public static int bahrain = 2131951845;

    public static int bangladesh = 2131951847;

    public static int barbados = 2131951849;

    public static int belarus = 2131951851;

    public static int belgium = 2131951853;

    public static int belize = 2131951855;

    public static int benin = 2131951857;

    public static int bermuda = 2131951859;

    public static int bhutan = 2131951861;

    public static int bolivia = 2131951863;

    public static int bosnia_and_herzegovina = 2131951866;

    public static int botswana = 2131951868;

    public static int brazil = 2131951882;

    public static int british_Indian_ocean_territory = 2131951884;

    public static int british_virgin_islands = 2131951886;

    public static int brunei = 2131951887;

    public static int bulgaria = 2131951892;

    public static int burkina_faso = 2131951894;

    public static int burundi = 2131951896;

    public static int cambodia = 2131951908;

    public static int cameroon = 2131951910;

    public static int canada = 2131951914;

    public static int cape_verde = 2131951921;

    public static int caribbean_netherlands = 2131951926;

    public static int cayman_islands = 2131952000;

    public static int central_african_republic = 2131952004;

    public static int chad = 2131952005;

    public static int chile = 2131952014;

    public static int china = 2131952016;

    public static int christmas_island = 2131952019;

    public static int cocos_islands = 2131952027;

    public static int colombia = 2131952029;

    public static int comoros = 2131952053;

    public static int congo_drc = 2131952060;

    public static int congo_republic = 2131952062;

    public static int cook_islands = 2131952065;

    public static int costa_rica = 2131952069;

    public static int croatia = 2131952104;

    public static int cuba = 2131952106;

    public static int curaçao = 2131952110;

    public static int cyprus = 2131952112;

    public static int czech_republic = 2131952114;

    public static int côte_divoire = 2131952116;

    public static int denmark = 2131952137;

    public static int djibouti = 2131952148;

    public static int dominica = 2131952150;

    public static int ecuador = 2131952158;

    public static int egypt = 2131952161;

    public static int emirates = 2131952165;

    public static int england = 2131952172;

    public static int equatorial_guinea = 2131952176;

    public static int eritrea = 2131952178;

    public static int estonia = 2131952240;

    public static int eswatini = 2131952242;

    public static int ethiopia = 2131952243;

    public static int falkland_islands = 2131952304;

    public static int fiji = 2131952314;

    public static int finland = 2131952323;

    public static int france = 2131952332;

    public static int gabon = 2131952544;

    public static int gambia = 2131952546;

    public static int georgia = 2131952556;

    public static int germany = 2131952558;

    public static int ghana = 2131952560;

    public static int greece = 2131952569;

    public static int greenland = 2131952571;

    public static int grenada = 2131952573;

    public static int guatemala = 2131952580;

    public static int guinea = 2131952584;

    public static int guinea_bissau = 2131952585;

    public static int guyana = 2131952588;

    public static int haiti = 2131952590;

    public static int holy_see = 2131952603;

    public static int honduras = 2131952604;

    public static int hong_kong = 2131952606;

    public static int hungary = 2131952614;

    public static int iceland = 2131952618;

    public static int india = 2131952624;

    public static int indonesia = 2131952626;

    public static int iran = 2131952633;

    public static int iraq = 2131952635;

    public static int ireland = 2131952637;

    public static int italy = 2131952644;

    public static int jamaica = 2131952654;

    public static int japan = 2131952656;

    public static int jordan = 2131952660;

    public static int kazakhstan = 2131952662;

    public static int kenya = 2131952664;

    public static int kiribati = 2131952666;

    public static int kuwait = 2131952670;

    public static int laos = 2131952677;

    public static int latvia = 2131952679;

    public static int lebanon = 2131952921;

    public static int lesotho = 2131952923;

    public static int liberia = 2131952986;

    public static int libya = 2131952988;

    public static int liechtenstein = 2131952990;

    public static int lithuania = 2131952992;

    public static int luxembourg = 2131953203;

    public static int macao = 2131953278;

    public static int madagascar = 2131953283;

    public static int malawi = 2131953285;

    public static int malaysia = 2131953287;

    public static int maldives = 2131953289;

    public static int mali = 2131953291;

    public static int malta = 2131953293;

    public static int marshall_islands = 2131953297;

    public static int mauritania = 2131953325;

    public static int mauritius = 2131953326;

    public static int mexico = 2131953346;

    public static int micronesia = 2131953350;

    public static int moldova = 2131953429;

    public static int monaco = 2131953431;

    public static int mongolia = 2131953433;

    public static int montenegro = 2131953435;

    public static int montserrat = 2131953438;

    public static int morocco = 2131953445;

    public static int mozambique = 2131953446;

    public static int myanmar = 2131953594;

    public static int namibia = 2131953596;

    public static int nauru = 2131953602;

    public static int nepal = 2131953605;

    public static int netherlands = 2131953607;

    public static int new_zealand = 2131953619;

    public static int nicaragua = 2131953621;

    public static int niger = 2131953622;

    public static int nigeria = 2131953624;

    public static int north_korea = 2131953640;

    public static int north_macedonia = 2131953642;

    public static int norway = 2131953646;

    public static int oman = 2131953669;

    public static int pakistan = 2131953691;

    public static int palau = 2131953693;

    public static int palestine = 2131953695;

    public static int panama = 2131953696;

    public static int papua_new_guinea = 2131953698;

    public static int paraguay = 2131953700;

    public static int peru = 2131953720;

    public static int philippines = 2131953722;

    public static int poland = 2131953732;

    public static int portugal = 2131953734;

    public static int puerto_rico = 2131953746;

    public static int qatar = 2131953750;

    public static int reunion = 2131953766;

    public static int romania = 2131953769;

    public static int russia = 2131953771;

    public static int rwanda = 2131953773;

    public static int saint_helena = 2131953784;

    public static int saint_kitts = 2131953786;

    public static int saint_lucia = 2131953788;

    public static int saint_martin = 2131953790;

    public static int saint_vincent = 2131953794;

    public static int salvador = 2131953797;

    public static int samoa = 2131953799;

    public static int san_marino = 2131953806;

    public static int sao_tome = 2131953808;

    public static int saudi_arabia = 2131953812;

    public static int senegal = 2131953835;

    public static int serbia = 2131953837;

    public static int seychelles = 2131953844;

    public static int sierra_leone = 2131953856;

    public static int singapore = 2131953858;

    public static int sint_maarten = 2131953860;

    public static int slovakia = 2131953876;

    public static int slovenia = 2131953878;

    public static int solomon_islands = 2131953880;

    public static int somalia = 2131953884;

    public static int south_africa = 2131953885;

    public static int south_korea = 2131953887;

    public static int south_sudan = 2131953889;

    public static int spain = 2131953891;

    public static int srilanka = 2131953899;

    public static int sudan = 2131953917;

    public static int suriname = 2131953924;

    public static int sweden = 2131953928;

    public static int switzerland = 2131953931;

    public static int syria = 2131953933;

    public static int taiwan = 2131953944;

    public static int tajikistan = 2131953946;

    public static int tanzania = 2131953947;

    public static int thailand = 2131953958;

    public static int timor_leste = 2131953970;

    public static int tobago = 2131953974;

    public static int togo = 2131953976;

    public static int tonga = 2131953981;

    public static int tunisia = 2131953992;

    public static int turkey = 2131953994;

    public static int turkmenistan = 2131953996;

    public static int turks = 2131953998;

    public static int tuvalu = 2131954001;

    public static int uganda = 2131954004;

    public static int ukraine = 2131954008;

    public static int untied_states = 2131954019;

    public static int uruguay = 2131954020;

    public static int uzbekistan = 2131954023;

    public static int vanuatu = 2131954029;

    public static int venezuela = 2131954031;

    public static int vietnam = 2131954035;

    public static int yemen = 2131954048;

    public static int zambia = 2131954059;

    public static int zimbabwe = 2131954061;

    private string() {
    }
  }
}
