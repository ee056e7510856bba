/*
 * Supplies a fixed, hard-coded table of countries for a country-code picker, each entry pairing a
 * flag string, a string resource ID for the localized name, a dialing code and a two-letter ISO
 * code. Nothing is loaded from disk or network, and no state is kept between calls. A caller
 * creates the repository and calls getCountries whenever it needs the table. The displayed name
 * has to be resolved from nameRes through Android resources at display time, so the table itself
 * holds no language-specific text.
 */
package com.solsano.countrycodepicker.data.repository

import com.solsano.countrycodepicker.R
import com.solsano.countrycodepicker.data.model.Country

/**
 * Has no constructor parameters, fields or dependencies, so any instance returns the same content
 * and instances can be created freely. The only coupling is to the generated R class, through the
 * R.string IDs, and to the Country model's named parameters flag, nameRes, countryCode and
 * isoCode. Renaming or removing one of those string resources, or one of those Country parameters,
 * stops this class from compiling.
 */
class CountryRepository {

    /**
     * Builds a new read-only List on every call with listOf, so callers that filter or search
     * often may want to keep one result rather than call again each time. Entries come back in
     * exactly the order written below, because the method does no sorting. Letter markers such as
     * the d and e comments group the entries by letter, but the entries within a group are not in
     * alphabetical order of their names. Any order by localized name has to be applied after the
     * localized names are resolved.
     */
    fun getCountries(): List<Country> {
        // countryCode is bare digits with no plus sign, one to three long, for example "1", "44"
        // or "355", so a caller building a dial prefix adds the plus itself. It is not a unique
        // key: "1" appears on many entries, such as canada, bahamas and jamaica, and "7" on both
        // kazakhstan and russia. "61" is shared by australia, christmas_island and cocos_islands,
        // and "599" by caribbean_netherlands and curaçao. Looking a country up from a dial code
        // alone can therefore match several entries. isoCode, for example "kz" against "ru", tells
        // those entries apart.
        return listOf(
            Country(
                flag = "\ud83c\udde6\ud83c\uddeb",
                nameRes = R.string.afghanistan,
                countryCode = "93",
                isoCode = "af"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddf1",
                nameRes = R.string.albania,
                countryCode = "355",
                isoCode = "al"
            ),
            Country(
                flag = "\ud83c\udde9\ud83c\uddff",
                nameRes = R.string.algeria,
                countryCode = "213",
                isoCode = "dz"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddf8",
                nameRes = R.string.american_samoa,
                countryCode = "1",
                isoCode = "as"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\udde9",
                nameRes = R.string.andorra,
                countryCode = "376",
                isoCode = "ad"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddf4",
                nameRes = R.string.angola,
                countryCode = "244",
                isoCode = "ao"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddee",
                nameRes = R.string.anguilla,
                countryCode = "1",
                isoCode = "ai"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddec",
                nameRes = R.string.antigua_and_barbuda,
                countryCode = "1",
                isoCode = "ag"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddf7",
                nameRes = R.string.argentina,
                countryCode = "54",
                isoCode = "ar"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddf2",
                nameRes = R.string.armenia,
                countryCode = "374",
                isoCode = "am"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddfc",
                nameRes = R.string.aruba,
                countryCode = "297",
                isoCode = "aw"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddfa",
                nameRes = R.string.australia,
                countryCode = "61",
                isoCode = "au"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddf9",
                nameRes = R.string.austria,
                countryCode = "43",
                isoCode = "at"
            ),
            Country(
                flag = "\ud83c\udde6\ud83c\uddff",
                nameRes = R.string.azerbaijan,
                countryCode = "994",
                isoCode = "az"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddf8",
                nameRes = R.string.bahamas,
                countryCode = "1",
                isoCode = "bs"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\udded",
                nameRes = R.string.bahrain,
                countryCode = "973",
                isoCode = "bh"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\udde9",
                nameRes = R.string.bangladesh,
                countryCode = "880",
                isoCode = "bd"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\udde7",
                nameRes = R.string.barbados,
                countryCode = "1",
                isoCode = "bb"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddfe",
                nameRes = R.string.belarus,
                countryCode = "375",
                isoCode = "by"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddea",
                nameRes = R.string.belgium,
                countryCode = "32",
                isoCode = "be"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddff",
                nameRes = R.string.belize,
                countryCode = "501",
                isoCode = "bz"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddef",
                nameRes = R.string.benin,
                countryCode = "229",
                isoCode = "bj"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddf2",
                nameRes = R.string.bermuda,
                countryCode = "1",
                isoCode = "bm"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddf9",
                nameRes = R.string.bhutan,
                countryCode = "975",
                isoCode = "bt"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddf4",
                nameRes = R.string.bolivia,
                countryCode = "591",
                isoCode = "bo"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\udde6",
                nameRes = R.string.bosnia_and_herzegovina,
                countryCode = "387",
                isoCode = "ba"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddfc",
                nameRes = R.string.botswana,
                countryCode = "267",
                isoCode = "bw"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddf7",
                nameRes = R.string.brazil,
                countryCode = "55",
                isoCode = "br"
            ),
            Country(
                flag = "\ud83c\uddee\ud83c\uddf4",
                nameRes = R.string.british_Indian_ocean_territory,
                countryCode = "246",
                isoCode = "io"
            ),
            Country(
                flag = "\ud83c\uddfb\ud83c\uddec",
                nameRes = R.string.british_virgin_islands,
                countryCode = "1",
                isoCode = "vg"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddf3",
                nameRes = R.string.brunei,
                countryCode = "673",
                isoCode = "bn"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddec",
                nameRes = R.string.bulgaria,
                countryCode = "359",
                isoCode = "bg"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddeb",
                nameRes = R.string.burkina_faso,
                countryCode = "226",
                isoCode = "bf"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddee",
                nameRes = R.string.burundi,
                countryCode = "257",
                isoCode = "bi"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\udded",
                nameRes = R.string.cambodia,
                countryCode = "855",
                isoCode = "kh"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddf2",
                nameRes = R.string.cameroon,
                countryCode = "237",
                isoCode = "cm"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\udde6",
                nameRes = R.string.canada,
                countryCode = "1",
                isoCode = "ca"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddfb",
                nameRes = R.string.cape_verde,
                countryCode = "238",
                isoCode = "cv"
            ),
            Country(
                flag = "\ud83c\udde7\ud83c\uddf6",
                nameRes = R.string.caribbean_netherlands,
                countryCode = "599",
                isoCode = "bq"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddfe",
                nameRes = R.string.cayman_islands,
                countryCode = "1",
                isoCode = "ky"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddeb",
                nameRes = R.string.central_african_republic,
                countryCode = "236",
                isoCode = "cf"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\udde9",
                nameRes = R.string.chad,
                countryCode = "235",
                isoCode = "td"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddf1",
                nameRes = R.string.chile,
                countryCode = "56",
                isoCode = "cl"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddf3",
                nameRes = R.string.china,
                countryCode = "86",
                isoCode = "cn"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddfd",
                nameRes = R.string.christmas_island,
                countryCode = "61",
                isoCode = "cx"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\udde8",
                nameRes = R.string.cocos_islands,
                countryCode = "61",
                isoCode = "cc"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddf4",
                nameRes = R.string.colombia,
                countryCode = "57",
                isoCode = "co"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddf2",
                nameRes = R.string.comoros,
                countryCode = "269",
                isoCode = "km"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\udde9",
                nameRes = R.string.congo_drc,
                countryCode = "243",
                isoCode = "cd"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddec",
                nameRes = R.string.congo_republic,
                countryCode = "242",
                isoCode = "cg"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddf0",
                nameRes = R.string.cook_islands,
                countryCode = "682",
                isoCode = "ck"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddf7",
                nameRes = R.string.costa_rica,
                countryCode = "506",
                isoCode = "cr"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddee",
                nameRes = R.string.côte_divoire,
                countryCode = "225",
                isoCode = "ci"
            ),
            Country(
                flag = "\ud83c\udded\ud83c\uddf7",
                nameRes = R.string.croatia,
                countryCode = "385",
                isoCode = "hr"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddfa",
                nameRes = R.string.cuba,
                countryCode = "53",
                isoCode = "cu"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddfc",
                nameRes = R.string.curaçao,
                countryCode = "599",
                isoCode = "cw"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddfe",
                nameRes = R.string.cyprus,
                countryCode = "357",
                isoCode = "cy"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\uddff",
                nameRes = R.string.czech_republic,
                countryCode = "420",
                isoCode = "cz"
            ),

            /* d */
            Country(
                flag = "\ud83c\udde9\ud83c\uddf2",
                nameRes = R.string.dominica,
                countryCode = "1",
                isoCode = "dm"
            ),
            Country(
                flag = "\ud83c\udde9\ud83c\uddf0",
                nameRes = R.string.denmark,
                countryCode = "45",
                isoCode = "dk"
            ),
            Country(
                flag = "\ud83c\udde9\ud83c\uddef",
                nameRes = R.string.djibouti,
                countryCode = "253",
                isoCode = "dj"
            ),

            /* e */
            Country(
                flag = "\ud83c\udde6\ud83c\uddea",
                nameRes = R.string.emirates,
                countryCode = "971",
                isoCode = "ae"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\udde7",
                nameRes = R.string.england,
                countryCode = "44",
                isoCode = "gb"
            ),
            Country(
                flag = "\ud83c\uddea\ud83c\uddec",
                nameRes = R.string.egypt,
                countryCode = "20",
                isoCode = "eg"
            ),
            Country(
                flag = "\ud83c\uddea\ud83c\udde8",
                nameRes = R.string.ecuador,
                countryCode = "593",
                isoCode = "ec"
            ),
            Country(
                flag = "\ud83c\uddea\ud83c\uddea",
                nameRes = R.string.estonia,
                countryCode = "372",
                isoCode = "ee"
            ),
            Country(
                flag = "\ud83c\uddea\ud83c\uddf9",
                nameRes = R.string.ethiopia,
                countryCode = "251",
                isoCode = "et"
            ),
            Country(
                flag = "\ud83c\uddea\ud83c\uddf7",
                nameRes = R.string.eritrea,
                countryCode = "291",
                isoCode = "er"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddff",
                nameRes = R.string.eswatini,
                countryCode = "268",
                isoCode = "sz"
            ),

            /* f */
            Country(
                flag = "\ud83c\uddeb\ud83c\uddf7",
                nameRes = R.string.france,
                countryCode = "33",
                isoCode = "fr"
            ),
            Country(
                flag = "\ud83c\uddeb\ud83c\uddf0",
                nameRes = R.string.falkland_islands,
                countryCode = "500",
                isoCode = "fk"
            ),
            Country(
                flag = "\ud83c\uddeb\ud83c\uddef",
                nameRes = R.string.fiji,
                countryCode = "679",
                isoCode = "fj"
            ),
            Country(
                flag = "\ud83c\uddeb\ud83c\uddee",
                nameRes = R.string.finland,
                countryCode = "358",
                isoCode = "fi"
            ),

            /* g */
            Country(
                flag = "\ud83c\udde9\ud83c\uddea",
                nameRes = R.string.germany,
                countryCode = "49",
                isoCode = "de"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddea",
                nameRes = R.string.georgia,
                countryCode = "995",
                isoCode = "ge"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddf9",
                nameRes = R.string.guatemala,
                countryCode = "502",
                isoCode = "gt"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\udde9",
                nameRes = R.string.grenada,
                countryCode = "1",
                isoCode = "gd"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddf1",
                nameRes = R.string.greenland,
                countryCode = "299",
                isoCode = "gl"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddfe",
                nameRes = R.string.guyana,
                countryCode = "592",
                isoCode = "gy"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddf7",
                nameRes = R.string.greece,
                countryCode = "30",
                isoCode = "gr"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\udded",
                nameRes = R.string.ghana,
                countryCode = "233",
                isoCode = "gh"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddf3",
                nameRes = R.string.guinea,
                countryCode = "224",
                isoCode = "gn"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddf2",
                nameRes = R.string.gambia,
                countryCode = "220",
                isoCode = "gm"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\udde6",
                nameRes = R.string.gabon,
                countryCode = "241",
                isoCode = "ga"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddfc",
                nameRes = R.string.guinea_bissau,
                countryCode = "245",
                isoCode = "gw"
            ),
            Country(
                flag = "\ud83c\uddec\ud83c\uddf6",
                nameRes = R.string.equatorial_guinea,
                countryCode = "240",
                isoCode = "gq"
            ),

            /* h */
            Country(
                flag = "\ud83c\udded\ud83c\uddf9",
                nameRes = R.string.haiti,
                countryCode = "509",
                isoCode = "ht"
            ),
            Country(
                flag = "\ud83c\udded\ud83c\uddf3",
                nameRes = R.string.honduras,
                countryCode = "504",
                isoCode = "hn"
            ),
            Country(
                flag = "\ud83c\udded\ud83c\uddfa",
                nameRes = R.string.hungary,
                countryCode = "36",
                isoCode = "hu"
            ),
            Country(
                flag = "\ud83c\uddfb\ud83c\udde6",
                nameRes = R.string.holy_see,
                countryCode = "379",
                isoCode = "va"
            ),
            Country(
                flag = "\ud83c\udded\ud83c\uddf0",
                nameRes = R.string.hong_kong,
                countryCode = "852",
                isoCode = "hk"
            ),

            /* i */
            Country(
                flag = "\ud83c\uddee\ud83c\uddf6",
                nameRes = R.string.iraq,
                countryCode = "964",
                isoCode = "iq"
            ),
            Country(
                flag = "\ud83c\uddee\ud83c\uddea",
                nameRes = R.string.ireland,
                countryCode = "353",
                isoCode = "ie"
            ),

            Country(
                flag = "\ud83c\uddee\ud83c\uddf8",
                nameRes = R.string.iceland,
                countryCode = "354",
                isoCode = "is"
            ),

            Country(
                flag = "\ud83c\uddee\ud83c\uddf3",
                nameRes = R.string.india,
                countryCode = "91",
                isoCode = "in"
            ),
            Country(
                flag = "\ud83c\uddee\ud83c\udde9",
                nameRes = R.string.indonesia,
                countryCode = "62",
                isoCode = "id"
            ),
            Country(
                flag = "\ud83c\uddee\ud83c\uddf7",
                nameRes = R.string.iran,
                countryCode = "98",
                isoCode = "ir"
            ),
            Country(
                flag = "\ud83c\uddee\ud83c\uddf9",
                nameRes = R.string.italy,
                countryCode = "39",
                isoCode = "it"
            ),

            /* j */
            Country(
                flag = "\ud83c\uddef\ud83c\uddf4",
                nameRes = R.string.jordan,
                countryCode = "962",
                isoCode = "jo"
            ),
            Country(
                flag = "\ud83c\uddef\ud83c\uddf2",
                nameRes = R.string.jamaica,
                countryCode = "1",
                isoCode = "jm"
            ),
            Country(
                flag = "\ud83c\uddef\ud83c\uddf5",
                nameRes = R.string.japan,
                countryCode = "81",
                isoCode = "jp"
            ),

            /* k */
            Country(
                flag = "\ud83c\uddf0\ud83c\uddfc",
                nameRes = R.string.kuwait,
                countryCode = "965",
                isoCode = "kw"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddee",
                nameRes = R.string.kiribati,
                countryCode = "686",
                isoCode = "ki"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddff",
                nameRes = R.string.kazakhstan,
                countryCode = "7",
                isoCode = "kz"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddec",
                nameRes = R.string.Kyrgyzstan,
                countryCode = "996",
                isoCode = "kg"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddea",
                nameRes = R.string.kenya,
                countryCode = "254",
                isoCode = "ke"
            ),

            /* l */
            Country(
                flag = "\ud83c\uddf1\ud83c\udde7",
                nameRes = R.string.lebanon,
                countryCode = "961",
                isoCode = "lb"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\uddfe",
                nameRes = R.string.libya,
                countryCode = "218",
                isoCode = "ly"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\uddf9",
                nameRes = R.string.lithuania,
                countryCode = "370",
                isoCode = "lt"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\uddfb",
                nameRes = R.string.latvia,
                countryCode = "371",
                isoCode = "lv"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\uddfa",
                nameRes = R.string.luxembourg,
                countryCode = "352",
                isoCode = "lu"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\uddee",
                nameRes = R.string.liechtenstein,
                countryCode = "423",
                isoCode = "li"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\udde6",
                nameRes = R.string.laos,
                countryCode = "856",
                isoCode = "la"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\uddf7",
                nameRes = R.string.liberia,
                countryCode = "231",
                isoCode = "lr"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\uddf8",
                nameRes = R.string.lesotho,
                countryCode = "266",
                isoCode = "ls"
            ),

            /* m */
            Country(
                flag = "\ud83c\uddf2\ud83c\udde6",
                nameRes = R.string.morocco,
                countryCode = "212",
                isoCode = "ma"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddf7",
                nameRes = R.string.mauritania,
                countryCode = "222",
                isoCode = "mr"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddfd",
                nameRes = R.string.mexico,
                countryCode = "52",
                isoCode = "mx"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddf8",
                nameRes = R.string.montserrat,
                countryCode = "1",
                isoCode = "ms"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\udded",
                nameRes = R.string.marshall_islands,
                countryCode = "692",
                isoCode = "mh"
            ),
            Country(
                flag = "\ud83c\uddeb\ud83c\uddf2",
                nameRes = R.string.micronesia,
                countryCode = "691",
                isoCode = "fm"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\udde9",
                nameRes = R.string.moldova,
                countryCode = "373",
                isoCode = "md"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddea",
                nameRes = R.string.montenegro,
                countryCode = "382",
                isoCode = "me"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddf9",
                nameRes = R.string.malta,
                countryCode = "356",
                isoCode = "mt"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\udde8",
                nameRes = R.string.monaco,
                countryCode = "377",
                isoCode = "mc"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddf2",
                nameRes = R.string.myanmar,
                countryCode = "95",
                isoCode = "mm"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddfe",
                nameRes = R.string.malaysia,
                countryCode = "60",
                isoCode = "my"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddf3",
                nameRes = R.string.mongolia,
                countryCode = "976",
                isoCode = "mn"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddfb",
                nameRes = R.string.maldives,
                countryCode = "960",
                isoCode = "mv"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddf4",
                nameRes = R.string.macao,
                countryCode = "853",
                isoCode = "mo"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddff",
                nameRes = R.string.mozambique,
                countryCode = "258",
                isoCode = "mz"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddec",
                nameRes = R.string.madagascar,
                countryCode = "261",
                isoCode = "mg"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddf1",
                nameRes = R.string.mali,
                countryCode = "223",
                isoCode = "ml"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddfc",
                nameRes = R.string.malawi,
                countryCode = "265",
                isoCode = "mw"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddfa",
                nameRes = R.string.mauritius,
                countryCode = "230",
                isoCode = "mu"
            ),

            /* n */
            Country(
                flag = "\ud83c\uddf3\ud83c\uddee",
                nameRes = R.string.nicaragua,
                countryCode = "505",
                isoCode = "ni"
            ),
            Country(
                flag = "\ud83c\uddf3\ud83c\uddff",
                nameRes = R.string.new_zealand,
                countryCode = "64",
                isoCode = "nz"
            ),
            Country(
                flag = "\ud83c\uddf3\ud83c\uddf7",
                nameRes = R.string.nauru,
                countryCode = "674",
                isoCode = "nr"
            ),
            Country(
                flag = "\ud83c\uddf3\ud83c\uddf1",
                nameRes = R.string.netherlands,
                countryCode = "31",
                isoCode = "nl"
            ),
            Country(
                flag = "\ud83c\uddf3\ud83c\uddf4",
                nameRes = R.string.norway,
                countryCode = "47",
                isoCode = "no"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddf0",
                nameRes = R.string.north_macedonia,
                countryCode = "389",
                isoCode = "mk"
            ),
            Country(
                flag = "\ud83c\uddf3\ud83c\uddf5",
                nameRes = R.string.nepal,
                countryCode = "977",
                isoCode = "np"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddf5",
                nameRes = R.string.north_korea,
                countryCode = "850",
                isoCode = "kp"
            ),
            Country(
                flag = "\ud83c\uddf3\ud83c\uddec",
                nameRes = R.string.nigeria,
                countryCode = "234",
                isoCode = "ng"
            ),
            Country(
                flag = "\ud83c\uddf3\ud83c\uddea",
                nameRes = R.string.niger,
                countryCode = "227",
                isoCode = "ne"
            ),
            Country(
                flag = "\ud83c\uddf3\ud83c\udde6",
                nameRes = R.string.namibia,
                countryCode = "264",
                isoCode = "na"
            ),

            /* o */
            Country(
                flag = "\ud83c\uddf4\ud83c\uddf2",
                nameRes = R.string.oman,
                countryCode = "968",
                isoCode = "om"
            ),

            /* p */
            Country(
                flag = "\ud83c\uddf5\ud83c\uddf8",
                nameRes = R.string.palestine,
                countryCode = "970",
                isoCode = "ps"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\udde6",
                nameRes = R.string.panama,
                countryCode = "507",
                isoCode = "pa"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\uddf7",
                nameRes = R.string.puerto_rico,
                countryCode = "1",
                isoCode = "pr"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\uddea",
                nameRes = R.string.peru,
                countryCode = "51",
                isoCode = "pe"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\uddfe",
                nameRes = R.string.paraguay,
                countryCode = "595",
                isoCode = "py"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\uddfc",
                nameRes = R.string.palau,
                countryCode = "680",
                isoCode = "pw"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\uddec",
                nameRes = R.string.papua_new_guinea,
                countryCode = "675",
                isoCode = "pg"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\uddf1",
                nameRes = R.string.poland,
                countryCode = "48",
                isoCode = "pl"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\uddf9",
                nameRes = R.string.portugal,
                countryCode = "351",
                isoCode = "pt"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\uddf0",
                nameRes = R.string.pakistan,
                countryCode = "92",
                isoCode = "pk"
            ),
            Country(
                flag = "\ud83c\uddf5\ud83c\udded",
                nameRes = R.string.philippines,
                countryCode = "63",
                isoCode = "ph"
            ),

            /* q */
            Country(
                flag = "\ud83c\uddf6\ud83c\udde6",
                nameRes = R.string.qatar,
                countryCode = "974",
                isoCode = "qa"
            ),

            /* r */
            Country(
                flag = "\ud83c\uddf7\ud83c\uddfa",
                nameRes = R.string.russia,
                countryCode = "7",
                isoCode = "ru"
            ),
            Country(
                flag = "\ud83c\uddf7\ud83c\uddf4",
                nameRes = R.string.romania,
                countryCode = "40",
                isoCode = "ro"
            ),
            Country(
                flag = "\ud83c\uddf7\ud83c\uddfc",
                nameRes = R.string.rwanda,
                countryCode = "250",
                isoCode = "rw"
            ),
            Country(
                flag = "\ud83c\uddf7\ud83c\uddea",
                nameRes = R.string.reunion,
                countryCode = "262",
                isoCode = "re"
            ),

            /* s */
            Country(
                flag = "\ud83c\uddf8\ud83c\udde6",
                nameRes = R.string.saudi_arabia,
                countryCode = "966",
                isoCode = "sa"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\udde9",
                nameRes = R.string.sudan,
                countryCode = "249",
                isoCode = "sd"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddf4",
                nameRes = R.string.somalia,
                countryCode = "252",
                isoCode = "so"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddfe",
                nameRes = R.string.syria,
                countryCode = "963",
                isoCode = "sy"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddfb",
                nameRes = R.string.salvador,
                countryCode = "503",
                isoCode = "sv"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\udde8",
                nameRes = R.string.saint_lucia,
                countryCode = "1",
                isoCode = "lc"
            ),
            Country(
                flag = "\ud83c\uddfb\ud83c\udde8",
                nameRes = R.string.saint_vincent,
                countryCode = "1",
                isoCode = "vc"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddf3",
                nameRes = R.string.saint_kitts,
                countryCode = "1",
                isoCode = "kn"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddfd",
                nameRes = R.string.sint_maarten,
                countryCode = "1",
                isoCode = "sx"
            ),
            Country(
                flag = "\ud83c\uddf2\ud83c\uddeb",
                nameRes = R.string.saint_martin,
                countryCode = "590",
                isoCode = "mf"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddf7",
                nameRes = R.string.suriname,
                countryCode = "597",
                isoCode = "sr"
            ),
            Country(
                flag = "\ud83c\uddfc\ud83c\uddf8",
                nameRes = R.string.samoa,
                countryCode = "685",
                isoCode = "ws"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\udde7",
                nameRes = R.string.solomon_islands,
                countryCode = "677",
                isoCode = "sb"
            ),
            Country(
                flag = "\ud83c\uddea\ud83c\uddf8",
                nameRes = R.string.spain,
                countryCode = "34",
                isoCode = "es"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddea",
                nameRes = R.string.sweden,
                countryCode = "46",
                isoCode = "se"
            ),
            Country(
                flag = "\ud83c\udde8\ud83c\udded",
                nameRes = R.string.switzerland,
                countryCode = "41",
                isoCode = "ch"
            ),
            Country(
                flag = "\ud83c\uddf7\ud83c\uddf8",
                nameRes = R.string.serbia,
                countryCode = "381",
                isoCode = "rs"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddf0",
                nameRes = R.string.slovakia,
                countryCode = "421",
                isoCode = "sk"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddee",
                nameRes = R.string.slovenia,
                countryCode = "386",
                isoCode = "si"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddf2",
                nameRes = R.string.san_marino,
                countryCode = "378",
                isoCode = "sm"
            ),
            Country(
                flag = "\ud83c\uddf0\ud83c\uddf7",
                nameRes = R.string.south_korea,
                countryCode = "82",
                isoCode = "kr"
            ),
            Country(
                flag = "\ud83c\uddf1\ud83c\uddf0",
                nameRes = R.string.srilanka,
                countryCode = "94",
                isoCode = "lk"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddec",
                nameRes = R.string.singapore,
                countryCode = "65",
                isoCode = "sg"
            ),
            Country(
                flag = "\ud83c\uddff\ud83c\udde6",
                nameRes = R.string.south_africa,
                countryCode = "27",
                isoCode = "za"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddf3",
                nameRes = R.string.senegal,
                countryCode = "221",
                isoCode = "sn"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddf8",
                nameRes = R.string.south_sudan,
                countryCode = "211",
                isoCode = "ss"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddf1",
                nameRes = R.string.sierra_leone,
                countryCode = "232",
                isoCode = "sl"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\uddf9",
                nameRes = R.string.sao_tome,
                countryCode = "239",
                isoCode = "st"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\udde8",
                nameRes = R.string.seychelles,
                countryCode = "248",
                isoCode = "sc"
            ),
            Country(
                flag = "\ud83c\uddf8\ud83c\udded",
                nameRes = R.string.saint_helena,
                countryCode = "290",
                isoCode = "sh"
            ),

            /* t */
            Country(
                flag = "\ud83c\uddf9\ud83c\uddf3",
                nameRes = R.string.tunisia,
                countryCode = "216",
                isoCode = "tn"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddf9",
                nameRes = R.string.tobago,
                countryCode = "1",
                isoCode = "tt"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\udde8",
                nameRes = R.string.turks,
                countryCode = "1",
                isoCode = "tc"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddf4",
                nameRes = R.string.tonga,
                countryCode = "676",
                isoCode = "to"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddfb",
                nameRes = R.string.tuvalu,
                countryCode = "688",
                isoCode = "tv"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddf7",
                nameRes = R.string.turkey,
                countryCode = "90",
                isoCode = "tr"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\udded",
                nameRes = R.string.thailand,
                countryCode = "66",
                isoCode = "th"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddef",
                nameRes = R.string.tajikistan,
                countryCode = "992",
                isoCode = "tj"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddf2",
                nameRes = R.string.turkmenistan,
                countryCode = "993",
                isoCode = "tm"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddf1",
                nameRes = R.string.timor_leste,
                countryCode = "670",
                isoCode = "tl"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddfc",
                nameRes = R.string.taiwan,
                countryCode = "886",
                isoCode = "tw"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddff",
                nameRes = R.string.tanzania,
                countryCode = "255",
                isoCode = "tz"
            ),
            Country(
                flag = "\ud83c\uddf9\ud83c\uddec",
                nameRes = R.string.togo,
                countryCode = "228",
                isoCode = "tg"
            ),

            /* u */
            Country(
                flag = "\ud83c\uddfa\ud83c\uddf8",
                nameRes = R.string.untied_states,
                countryCode = "1",
                isoCode = "us"
            ),
            Country(
                flag = "\ud83c\uddfa\ud83c\udde6",
                nameRes = R.string.ukraine,
                countryCode = "380",
                isoCode = "ua"
            ),
            Country(
                flag = "\ud83c\uddfa\ud83c\uddfe",
                nameRes = R.string.uruguay,
                countryCode = "598",
                isoCode = "uy"
            ),
            Country(
                flag = "\ud83c\uddfa\ud83c\uddff",
                nameRes = R.string.uzbekistan,
                countryCode = "998",
                isoCode = "uz"
            ),
            Country(
                flag = "\ud83c\uddfa\ud83c\uddec",
                nameRes = R.string.uganda,
                countryCode = "256",
                isoCode = "ug"
            ),

            /* v */
            Country(
                flag = "\ud83c\uddfb\ud83c\uddea",
                nameRes = R.string.venezuela,
                countryCode = "58",
                isoCode = "ve"
            ),
            Country(
                flag = "\ud83c\uddfb\ud83c\uddfa",
                nameRes = R.string.vanuatu,
                countryCode = "678",
                isoCode = "vu"
            ),
            Country(
                flag = "\ud83c\uddfb\ud83c\uddf3",
                nameRes = R.string.vietnam,
                countryCode = "84",
                isoCode = "vn"
            ),

            /* y */
            Country(
                flag = "\ud83c\uddfe\ud83c\uddea",
                nameRes = R.string.yemen,
                countryCode = "967",
                isoCode = "ye"
            ),

            /* z */
            Country(
                flag = "\ud83c\uddff\ud83c\uddf2",
                nameRes = R.string.zambia,
                countryCode = "260",
                isoCode = "zm"
            ),
            Country(
                flag = "\ud83c\uddff\ud83c\uddfc",
                nameRes = R.string.zimbabwe,
                countryCode = "263",
                isoCode = "zw"
            )
        )
    }
}
