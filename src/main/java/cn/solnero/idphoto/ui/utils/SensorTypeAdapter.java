/*
 * Gson adapter for the agreement info object. It writes the four fields one by one in a fixed
 * order, and reads them back in any order, skipping keys it does not know.
 */
package cn.solnero.idphoto.ui.utils;

import cn.solnero.idphoto.model.http.lp.AlipaySignRequestBean;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Writes the agreement info with its keys in sorted order and renew_price as its plain decimal
 * (no float-to-double digits), so the signed JSON text is stable.
 */
public class SensorTypeAdapter extends TypeAdapter<AlipaySignRequestBean.Agreementinfo> {

    @Override
    public void write(JsonWriter out, AlipaySignRequestBean.Agreementinfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in alphabetical order, so any new field must go in at its sorted place
        // to keep the text the same.
        out.name("is_trial_period").value(value.is_trial_period);
        out.name("period_value").value(value.period_value);
        // Float.toString gives the shortest decimal for the float: 9.9f becomes 9.9, while
        // widening it to double would write 9.899999618530273.
        out.name("renew_price").value(new BigDecimal(Float.toString(value.renew_price)));
        out.name("trial_period_days").value(value.trial_period_days);
        out.endObject();
    }

    @Override
    public AlipaySignRequestBean.Agreementinfo read(JsonReader in) throws IOException {
        // nextNull consumes the null token, so the reader is left positioned after it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        AlipaySignRequestBean.Agreementinfo info = new AlipaySignRequestBean.Agreementinfo();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "is_trial_period":
                    info.is_trial_period = in.nextInt();
                    break;
                case "period_value":
                    info.period_value = in.nextInt();
                    break;
                case "renew_price":
                    // The price is narrowed back to float, so any digits a float cannot hold are
                    // lost on read.
                    info.renew_price = (float) in.nextDouble();
                    break;
                case "trial_period_days":
                    info.trial_period_days = in.nextInt();
                    break;
                default:
                    // skipValue also skips nested objects or arrays, so extra fields do not break
                    // parsing.
                    in.skipValue();
            }
        }
        in.endObject();
        return info;
    }
}
