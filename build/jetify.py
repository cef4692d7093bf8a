#!/usr/bin/env python3
"""Jetifies ARouter 1.5.2, as an Android build does: its classes and its annotation processor name the
old support library (android.support.*), whose AndroidX names this app uses. Rewrites the names in the
constant pools of the class files in the given directories and jars."""
import io, struct, sys, zipfile, os

NAMES = [("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
         ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
         ("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
         ("android/support/annotation/", "androidx/annotation/")]
NAMES += [(a.replace("/", "."), b.replace("/", ".")) for a, b in NAMES]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    if data[:4] != b"\xca\xfe\xba\xbe":
        return data
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n].decode("utf-8", "surrogatepass")
            for old, new in NAMES:
                text = text.replace(old, new)
            raw = text.encode("utf-8", "surrogatepass")
            out.append(b"\x01" + struct.pack(">H", len(raw)) + raw)
            pos += 3 + n
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out)


for target in sys.argv[1:]:
    if os.path.isdir(target):
        for d, _, files in os.walk(target):
            for f in files:
                if f.endswith(".class"):
                    p = os.path.join(d, f)
                    with open(p, "rb") as h:
                        data = h.read()
                    new = rewrite(data)
                    if new != data:
                        with open(p, "wb") as h:
                            h.write(new)
    else:
        buf = io.BytesIO()
        with zipfile.ZipFile(target) as src, zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as dst:
            for e in src.infolist():
                data = src.read(e.filename)
                dst.writestr(e, rewrite(data) if e.filename.endswith(".class") else data)
        with open(target, "wb") as h:
            h.write(buf.getvalue())
