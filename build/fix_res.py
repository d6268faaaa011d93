# Rewrites a copy of the libraries' resource folders into what Debian's aapt (v1) reads: aapt2-only
# syntax is turned into its older form.
import os, re, sys
root = sys.argv[1]
macros, percents = {}, {}
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
for p in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
        macros[name] = value.strip()
    for name, value in re.findall(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', open(p, encoding='utf-8').read()):
        percents[name] = value
for p in files:
    s = open(p, encoding='utf-8').read()
    o = s
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r'\1', s)
    s = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', s)
    s = re.sub(r'<dimen name="[^"]+">[\d.]+%</dimen>', '', s)
    s = re.sub(r'@dimen/([\w.]+)', lambda m: percents.get(m.group(1), m.group(0)), s)
    if '/layout' in p:
        s = s.replace('"@id/', '"@+id/')
    if s != o:
        open(p, 'w', encoding='utf-8').write(s)
