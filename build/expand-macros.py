#!/usr/bin/env python3
# F7: aapt 10 knows no <macro>: put each macro's body in place of @macro/name and drop the macros.
import os, re, sys
res = sys.argv[1]
macros = {}
for d, _, fs in os.walk(res):
    for f in fs:
        if f.endswith('.xml') and 'values' in d:
            p = os.path.join(d, f); s = open(p, encoding='utf-8').read()
            for n, b in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
                macros[n] = b.strip()
if macros:
    for d, _, fs in os.walk(res):
        for f in fs:
            if not f.endswith('.xml'): continue
            p = os.path.join(d, f); s = open(p, encoding='utf-8').read()
            t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if t != s: open(p, 'w', encoding='utf-8').write(t)
